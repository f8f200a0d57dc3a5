/*
 * Exposes the chat id held by a ChatIdModule as a Long binding, asking the module again each time
 * get() runs.
 */
package com.obvolia.android.dagger.chat;

import dagger.internal.Factory;

public final class ChatIdModule_ProvideChatIdFactory implements Factory<Long> {
    private final ChatIdModule module;

    public ChatIdModule_ProvideChatIdFactory(ChatIdModule module) {
        this.module = module;
    }

    @Override
    public Long get() {
        return provideChatId(module);
    }

    public static ChatIdModule_ProvideChatIdFactory create(ChatIdModule module) {
        return new ChatIdModule_ProvideChatIdFactory(module);
    }

    /**
     * Returns a primitive long, so no null check is needed; get() autoboxes it into Long.
     */
    public static long provideChatId(ChatIdModule instance) {
        return instance.provideChatId();
    }
}
