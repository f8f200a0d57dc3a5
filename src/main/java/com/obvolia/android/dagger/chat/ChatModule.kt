/*
 * Groups four activity-scoped declarations in the nested Declarations interface, while ChatModule
 * itself has no members. Each method takes an implementation and returns the interface it is
 * offered as; for example, ChatRepository is returned as ProfileInteractor.
 */
package com.obvolia.android.dagger.chat

import app.chat6.ChatMessagesPaginator
import app.chat6.ChatRepositoryImpl
import app.chat6.EntityDao
import app.chat6.MessageService
import app.chat6.OutgoingMessageSender
import app.chat6.SyncDao
import com.obvolia.android.dagger.ActivityScope
import chat.ChatRepository
import chat.ProfileInteractor

class ChatModule {

    interface Declarations {

        @ActivityScope
        fun provideInteractor(interactor: ChatMessagesPaginator): SyncDao

        @ActivityScope
        fun provideSendInteractor(interactor: OutgoingMessageSender): MessageService

        @ActivityScope
        fun provideChatInteractor(interactor: ChatRepositoryImpl): EntityDao

        @ActivityScope
        fun provideUserInteractor(interactor: ChatRepository): ProfileInteractor
    }
}
