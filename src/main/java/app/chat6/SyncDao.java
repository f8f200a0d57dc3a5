/*
 * Adds a per-chat sync Completable and message saving to Navigator.
 */
package app.chat6;

import app.navigation.Navigator;

import io.reactivex.Completable;

public interface SyncDao extends Navigator {
    Completable observeSync(long chatId);

    void saveMessage(long messageId);
}
