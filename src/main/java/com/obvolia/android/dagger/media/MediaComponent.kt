/*
 * Fragment-scoped subcomponent for the chat media screens: its builder takes the media type and
 * the chat id as bound instances, which can then be injected into the base, file, image and link
 * fragments.
 */
package com.obvolia.android.dagger.media

import com.obvolia.android.dagger.ChatId
import com.obvolia.android.dagger.FragmentScope
import com.obvolia.android.models.ui.MediaType
import com.obvolia.android.ui.media.view.BaseChatMediaFragment
import com.obvolia.android.ui.media.view.ChatFileMediaFragment
import com.obvolia.android.ui.media.view.ChatImageMediaFragment
import com.obvolia.android.ui.media.view.ChatLinkMediaFragment
import dagger.BindsInstance
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [])
interface MediaComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): MediaComponent

        fun mediaType(@BindsInstance type: MediaType): Builder

        /**
         * The ChatId qualifier keeps this Long apart from other Long bindings; Dagger's builder
         * rejects build() if this or mediaType has not been set.
         */
        fun chatId(@BindsInstance @ChatId id: Long): Builder
    }

    fun inject(fragment: BaseChatMediaFragment)
    fun inject(fragment: ChatFileMediaFragment)
    fun inject(fragment: ChatImageMediaFragment)
    fun inject(fragment: ChatLinkMediaFragment)
}
