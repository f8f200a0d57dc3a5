/*
 * Contract for user data keyed by a chat id: observe as an Rx Maybe, remove, or fetch.
 */
package app.link;

import io.reactivex.Maybe;

import kotlin.coroutines.Continuation;

public interface ChatRepository {
    Maybe<com.obvolia.android.models.db.UserModel> observe(String chatId);
    void remove(String chatId);
    /**
     * Shaped like a compiled Kotlin suspend function: it takes a Continuation and returns Object.
     */
    Object fetch(String chatId, Continuation continuation);
}
