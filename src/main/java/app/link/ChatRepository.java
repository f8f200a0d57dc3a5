package app.link;

import cw.l_2;

import kotlin.coroutines.Continuation;

public interface ChatRepository {
    l_2 observe(String chatId);
    void remove(String chatId);
    /**
     * Kotlin suspend signature: the result comes back through the continuation or is returned
     * directly.
     */
    Object fetch(String chatId, Continuation continuation);
}
