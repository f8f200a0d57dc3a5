/*
 * Exposes a queue as g_2 and saves a list through a Continuation-taking call.
 */
package app.ralredor;

import java.util.List;

import kotlin.coroutines.Continuation;

import app.flow.g_2;

public interface SyncStorage {
    g_2 getQueue();
    Object saveAll(List list, Continuation continuation);
}
