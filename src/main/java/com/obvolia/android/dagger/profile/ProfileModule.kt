/*
 * Supplies the profile screen's interactor and the user and organization ids the fragment was
 * opened for, each cached under FragmentScope.
 */
package com.obvolia.android.dagger.profile

import com.obvolia.android.dagger.FragmentScope
import com.obvolia.android.dagger.OrgId
import com.obvolia.android.dagger.UserId
import dagger.Module
import dagger.Provides
import app.data.AppRepository
import app.settings.OrganizationStore
import chat.ChatRepository
import chat.ProfileInteractor

@Module
class ProfileModule(private val userId: Long?, private val orgId: Long) {

    @FragmentScope
    @Provides
    fun provideUserInteractor(userRepository: AppRepository, organizationStore: OrganizationStore): ProfileInteractor =
        ChatRepository(userRepository, organizationStore)

    /**
     * The UserId and OrgId qualifiers keep the two id values apart; userId is nullable while orgId
     * is not.
     */
    @FragmentScope
    @Provides
    @UserId
    fun provideUserId(): Long? = userId

    @FragmentScope
    @Provides
    @OrgId
    fun provideOrgId(): Long = orgId
}
