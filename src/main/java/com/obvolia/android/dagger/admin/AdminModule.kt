/*
 * Answers every ChatRepository request with the injected OrganizationMembers instance, with no
 * hand-written factory method.
 */
package com.obvolia.android.dagger.admin

import app.organization2.ChatRepository
import app.organization2.OrganizationMembers
import dagger.Binds
import dagger.Module

@Module
interface AdminModule {
    @Binds
    fun bindAdminInteractor(interactor: OrganizationMembers): ChatRepository
}
