/*
 * Turns users into follower items, looking up each user's following flag in the followers
 * response.
 */
package app.cards2

import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.server.CardFollower
import com.obvolia.android.models.server.CardFollowersResponse
import app.follow.FollowerItem

/** Maps users to follower items, marking those that follow the card according to [response]. */
internal class FollowerMapper(private val response: CardFollowersResponse) : (List<*>) -> List<*> {
    override fun invoke(p1: List<*>): List<*> {
        return p1.map {
            val user = it as UserModel
            // Linear search per user by id; a user absent from the response, or with a null flag,
            // counts as not following, so user 7 with no entry gives false.
            val isFollowing = response.users.firstOrNull{ f -> user.id == (f as CardFollower).id}?.isFollowing?: false
            FollowerItem(
                    user.id,
                    user.fullName,
                    user.avatar?.cropped,
                    isFollowing
            )
        }
    }
}
