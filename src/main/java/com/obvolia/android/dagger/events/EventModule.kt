/*
 * Declares abstract bindings for event handling. ChatRepository is returned as ProfileInteractor,
 * ChatMessageProcessor as AttachmentApi, and ChatRepositoryImpl as EntityDao. Unlike the matching
 * declarations in ChatModule, none of these carries a scope annotation.
 */
package com.obvolia.android.dagger.events

import app.chat6.ChatRepositoryImpl
import app.chat6.EntityDao
import app.di4.AttachmentApi
import app.di4.ChatMessageProcessor
import chat.ChatRepository
import chat.ProfileInteractor

abstract class EventModule {

    abstract fun bindsUserInteractor(interactor: ChatRepository): ProfileInteractor

    abstract fun bindsMessageSocketInteractor(interactor: ChatMessageProcessor): AttachmentApi

    abstract fun bindsChatInteractor(interactor: ChatRepositoryImpl): EntityDao
}
