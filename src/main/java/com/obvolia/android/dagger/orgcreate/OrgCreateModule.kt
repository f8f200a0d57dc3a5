/*
 * Binds three interfaces used by the organization sign-up flow to their implementations with
 * @Binds, so no factory code is written by hand.
 */
package com.obvolia.android.dagger.orgcreate

import dagger.Binds
import dagger.Module
import app.organization4.OrganizationController
import app.organization4.UserRepository
import app.di4.OrganizationApi
import app.di4.OrganizationStatusSync
import app.analytics2.QuizHost
import app.analytics2.UserQuizRepository

@Module
interface OrgCreateModule {

    /**
     * This binding is unscoped, so a new OrganizationController is made for each request unless
     * that class carries its own scope.
     */
    @Binds
    fun bindOrgCreateInteractor(interactor: OrganizationController): UserRepository

    @Binds
    fun bindsOrganizationSyncInteractor(interactor: OrganizationStatusSync): OrganizationApi

    @Binds
    fun bindsOrgQuizInteractor(interactor: UserQuizRepository): QuizHost
}
