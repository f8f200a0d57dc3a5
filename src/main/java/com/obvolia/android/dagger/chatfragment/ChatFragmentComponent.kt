/*
 * Fragment-scoped interface that injects BaseChatFragment. Its Builder takes navigation data and a
 * ChatId-qualified chat id, each setter returning the Builder for chaining, and build then creates
 * the component.
 */
package com.obvolia.android.dagger.chatfragment

import app.chat.viewstate.ChatNavigationData
import com.obvolia.android.dagger.ChatId
import com.obvolia.android.dagger.FragmentScope
import com.obvolia.android.ui.chat.view.BaseChatFragment

@FragmentScope
interface ChatFragmentComponent {

    interface Builder {

        fun chatNavigationData(chatNavigationData: ChatNavigationData): Builder

        fun build(): ChatFragmentComponent

        fun chatId(@ChatId id: Long): Builder
    }

    fun inject(fragment: BaseChatFragment)
}
