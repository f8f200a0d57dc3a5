/*
 * Provides the chat search data source for a FragmentScope component.
 */
package com.obvolia.android.dagger.private_chat

import app.chat4.ChatRepository2
import com.obvolia.android.dagger.FragmentScope
import dagger.Module
import dagger.Provides
import app.data.AppRepository
import app.injection4.ModelMapper
import app.resources.ResourceManager
import app.search.ChatSearchInteractor
import app.search.DataSource
import app.settings.OrganizationStore

@Module
class ChatSearchModule {

    /**
     * ChatSearchInteractor is built by hand from five graph objects, passed in constructor order,
     * and returned as DataSource; the FragmentScope annotation keeps one instance per component,
     * so repeated requests share it.
     */
    @FragmentScope
    @Provides
    fun provideSearchInteractor(
        userRepository: AppRepository,
        chatsRepository: ChatRepository2,
        resourceManager: ResourceManager,
        chatUiMapper: ModelMapper,
        organizationStore: OrganizationStore
    ): DataSource = ChatSearchInteractor(
        userRepository,
        chatsRepository,
        resourceManager,
        chatUiMapper,
        organizationStore
    )
}
