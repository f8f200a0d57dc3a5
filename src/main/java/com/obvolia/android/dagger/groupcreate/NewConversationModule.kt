package com.obvolia.android.dagger.groupcreate

import dagger.Binds
import dagger.Module
import conversation.NewConversationInteractor
import conversation.NewConversationInteractor as NewConversationInteractorImpl

/**
 * Requests for NewConversationInteractor are served by NewConversationInteractorImpl.
 */
@Module
abstract class NewConversationModule {
    //"bridges dependencies (similar to @Provides). Unlike the "real" @Provides methods, however, they are abstract."
    @Binds
    abstract fun bindsNewConversationInteractor(interactor: NewConversationInteractorImpl): NewConversationInteractor
}
