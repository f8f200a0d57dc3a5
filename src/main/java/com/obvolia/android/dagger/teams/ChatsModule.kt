/*
 * Binds ChatListInteractor as ChatsInteractor; unscoped, so scoping depends on ChatListInteractor
 * itself.
 */
package com.obvolia.android.dagger.teams

import app.chat.ChatListInteractor
import app.chat.ChatsInteractor
import dagger.Binds
import dagger.Module

@Module
interface ChatsModule {

    @Binds
    fun provideChatsInteractor(interactor: ChatListInteractor): ChatsInteractor
}
