/*
 * Holds one card as a mutable data class whose annotated properties map to snake_case keys through
 * Gson's SerializedName, imported under the alias ColumnName. Defaults let a card be built with no
 * arguments: createdAt takes the current time in whole seconds, isFollowed starts true and
 * followersCount starts at 1.
 */
package com.obvolia.android.models.db

import com.obvolia.android.models.common.IdHolder
import com.google.gson.annotations.SerializedName as ColumnName

data class CardOfflineModel (

    var id : Long = 0,
    @ColumnName("type") var type : CardType = CardType.DISCUSSION,
    @ColumnName("previous_card_id") var previousCardId : Long = 0,
    @ColumnName("org_id") var orgId : Long = 0,
    @ColumnName("chat_id") var chatId : Long = 0,
    var title : String = "",
    var description : String? = null,
    @ColumnName("author_id") var authorId : Long = 0,
    @ColumnName("created_at") var createdAt : Long = System.currentTimeMillis() / 1000,
    @ColumnName("liked_by_me") var isLiked : Boolean = false,
    var likes : Long = 0,
    @ColumnName("can_unfollow") var canUnfollow : Boolean = false,
    @ColumnName("followed_by_me") var isFollowed : Boolean = true,
    @ColumnName("visible_to_company") var isVisibleToOrg : Boolean = false,
    @ColumnName("read_only") var isReadOnly: Boolean = false,
    var attachments: List<Long> = emptyList(),
    @ColumnName("is_closed") var isClosed: Boolean = false,
    @ColumnName("sort_class") var sortGroup: Long = 0,
    @ColumnName("updated_at") var lastUpdate: Long = 0,
    var followersCount: Long = 1,
    @ColumnName("is_archived") var isArchived: Boolean = false) : IdHolder<Long> {

    companion object {
        const val TABLE_NAME = "card_offline"
    }

    /**
     * Exposes id as the IdHolder key, so code that works through IdHolder reads the same value as
     * id.
     */
    override val identificator: Long
        get() = id
}
