/*
 * Provides two fragment-scoped ScreenController values. Each method constructs its own new
 * PublishEventBus, so the action-mode bus and the message-action bus are separate objects.
 */
package com.obvolia.android.dagger.chatfragment

import app.bus.PublishEventBus
import app.bus.ScreenController
import com.obvolia.android.dagger.FragmentScope

class ChatFragmentBusModule {

    @FragmentScope
    fun provideActionModeBus(): ScreenController {
        return PublishEventBus()
    }

    @FragmentScope
    fun provideChatMessageActionBus(): ScreenController {
        return PublishEventBus()
    }
}
