/*
 * Chooses a concrete FeedExtra subclass for a JSON object by checking which marker keys it
 * contains, then has Gson bind the object to that class through the context. The first matching
 * key wins, so the order of checks decides the type when several markers are present. An object
 * with none of them returns DefaultFeedExtra at once, and its fields are not read.
 */
package app.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.obvolia.android.models.server.CardArchiveExtra
import com.obvolia.android.models.server.CardCloseExtra
import com.obvolia.android.models.server.CardFollowExtra
import com.obvolia.android.models.server.CardLikeFeedExtra
import com.obvolia.android.models.server.PrineTraExtra
import com.obvolia.android.models.server.CardUnreadExtra
import com.obvolia.android.models.server.ChatMuteExtra
import com.obvolia.android.models.server.ComponentExtra
import com.obvolia.android.models.server.DefaultFeedExtra
import com.obvolia.android.models.server.FeedExtra
import com.obvolia.android.models.server.GroupMemberExtra
import com.obvolia.android.models.server.MessageFeedExtra
import com.obvolia.android.models.server.OrgUserExtra
import java.lang.reflect.Type

class FeedExtraDeserializer : JsonDeserializer<FeedExtra> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): FeedExtra {
        // Input that is not a JSON object makes asJsonObject throw.
        val obj = json.asJsonObject

        val clazz = when {
            obj.has("message_id") -> MessageFeedExtra::class.java
            obj.has("liked_by") -> CardLikeFeedExtra::class.java
            obj.has("is_closed") -> CardCloseExtra::class.java
            obj.has("members") -> PrineTraExtra::class.java
            obj.has("followed_by") -> CardFollowExtra::class.java
            obj.has("is_archived") -> CardArchiveExtra::class.java
            obj.has("is_unread") -> CardUnreadExtra::class.java
            // The generic "type" key is checked only after the keys above, so an object holding
            // both "liked_by" and "type" becomes CardLikeFeedExtra.
            obj.has("type") -> ComponentExtra::class.java
            obj.has("is_mute") -> ChatMuteExtra::class.java
            // "status" alone matches nothing; it needs "user_id" or "group_user_id". When both are
            // present, the user_id check comes first and OrgUserExtra wins.
            obj.has("status") && obj.has("user_id") -> OrgUserExtra::class.java
            obj.has("status") && obj.has("group_user_id") -> GroupMemberExtra::class.java
            else -> return DefaultFeedExtra
        }

        return context.deserialize(json, clazz)
    }
}
