/*
 * Serves ItemSource with ChatListSourceImpl.
 */
package com.obvolia.android.dagger.share.selectchatdialog

import app.chatlist2.ChatListSourceImpl
import app.chatlist2.ItemSource
import com.obvolia.android.dagger.FragmentScope
import dagger.Binds
import dagger.Module

@Module
abstract class SelectChatModule {
    /**
     * FragmentScope on this binding keeps one ChatListSourceImpl per component instance, shared by
     * every ItemSource request.
     */
    @FragmentScope
    @Binds
    abstract fun provideInteractor(interactor: ChatListSourceImpl): ItemSource
}
