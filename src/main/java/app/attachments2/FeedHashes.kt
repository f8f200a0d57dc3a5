/*
 * Combines an entity's and an action's hash codes, each times 31, into one wrapping Int sum.
 */
package app.attachments2

import com.obvolia.android.models.server.FeedAction
import com.obvolia.android.models.server.FeedEntity

object FeedHashes {
fun combinedHash(
    entity: FeedEntity,
    action: FeedAction,
): Int {
    return entity.hashCode() * 31 + action.hashCode() * 31
}
}
