/*
 * Adds a hook for an incoming message with its metadata, creator and creation time.
 */
package app.adapters;

import com.obvolia.android.models.db.MetaInfo;

public interface MessageCallbacks extends ChatInteractionCallbacks {

    void onMessageReceived(long id, String message, MetaInfo meta, String creatorId, long createdAt);

}
