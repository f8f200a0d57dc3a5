/*
 * Activity-scoped interface that injects the chat presenters and the mentions list. It also
 * returns ChatFragmentComponent.Builder, so a fragment component is obtained through this
 * activity-level component.
 */
package com.obvolia.android.dagger.chat

import com.obvolia.android.dagger.ActivityScope
import com.obvolia.android.dagger.chatfragment.ChatFragmentComponent
import com.obvolia.android.ui.chat.presenter.ChatActivityPresenter
import com.obvolia.android.ui.chat.presenter.LocalAttachmentPresenter
import com.obvolia.android.ui.mentions.MentionsListFragment

@ActivityScope
interface ChatComponent {

    fun fragmentComponentBuilder(): ChatFragmentComponent.Builder

    fun inject(presenter: ChatActivityPresenter)
    fun inject(presenter: LocalAttachmentPresenter)
    fun inject(fragment: MentionsListFragment)

}
