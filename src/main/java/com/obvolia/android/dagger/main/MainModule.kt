/*
 * Binds GroupsRepositoryImpl as ChatListSource; FragmentScope gives one instance per component of
 * that scope that includes this module.
 */
package com.obvolia.android.dagger.main

import com.obvolia.android.dagger.FragmentScope
import app.groups3.ChatListSource
import app.groups3.GroupsRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
interface MainModule {

    @FragmentScope
    @Binds
    fun bindMainInteractor(interactor: GroupsRepositoryImpl): ChatListSource
}
