/*
 * Supplies a ScreenController from ChatFragmentBusModule.provideActionModeBus, with no other
 * dependencies. The module decides whether repeated get() calls share one controller, since this
 * factory adds no caching.
 */
package com.obvolia.android.dagger.chatfragment;

import app.bus.ScreenController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatFragmentBusModule_ProvideActionModeBusFactory implements Factory<ScreenController> {
    private final ChatFragmentBusModule module;

    public ChatFragmentBusModule_ProvideActionModeBusFactory(ChatFragmentBusModule module) {
        this.module = module;
    }

    @Override
    public ScreenController get() {
        return provideActionModeBus(module);
    }

    public static ChatFragmentBusModule_ProvideActionModeBusFactory create(
            ChatFragmentBusModule module) {
        return new ChatFragmentBusModule_ProvideActionModeBusFactory(module);
    }

    /**
     * checkNotNullFromProvides rejects a null from the module with a NullPointerException.
     */
    public static ScreenController provideActionModeBus(ChatFragmentBusModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideActionModeBus());
    }
}
