/*
 * Supplies a ScreenController taken from ChatFragmentBusModule.provideChatMessageActionBus,
 * through its own factory apart from the action-mode binding of the same type. Nothing is cached
 * here, so whether instances are shared depends on the module.
 */
package com.obvolia.android.dagger.chatfragment;

import app.bus.ScreenController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatFragmentBusModule_ProvideChatMessageActionBusFactory implements Factory<ScreenController> {
    private final ChatFragmentBusModule module;

    public ChatFragmentBusModule_ProvideChatMessageActionBusFactory(ChatFragmentBusModule module) {
        this.module = module;
    }

    @Override
    public ScreenController get() {
        return provideChatMessageActionBus(module);
    }

    public static ChatFragmentBusModule_ProvideChatMessageActionBusFactory create(
            ChatFragmentBusModule module) {
        return new ChatFragmentBusModule_ProvideChatMessageActionBusFactory(module);
    }

    /**
     * A null from the module becomes a NullPointerException instead of reaching injection sites.
     */
    public static ScreenController provideChatMessageActionBus(ChatFragmentBusModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideChatMessageActionBus());
    }
}
