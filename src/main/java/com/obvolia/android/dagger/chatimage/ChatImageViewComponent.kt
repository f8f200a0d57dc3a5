/*
 * Component under ChatImageScope that injects ChatImageViewer. Its Builder takes a ChatIdModule,
 * which supplies the chat id as 0 when null, before build creates the component.
 */
package com.obvolia.android.dagger.chatimage

import com.obvolia.android.dagger.ChatImageScope
import com.obvolia.android.dagger.chat.ChatIdModule
import com.obvolia.android.ui.chat.view.ChatImageViewer

@ChatImageScope
interface ChatImageViewComponent {

    interface Builder {

        fun idModule(module: ChatIdModule): Builder

        fun build(): ChatImageViewComponent
    }

    fun inject(delegate: ChatImageViewer)
}
