/*
 * Maps a GroupModel to a CardGroupMember field by field; a null avatar gives a null cropped
 * avatar.
 */
package mapper

import app.cards.model.CardGroupMember
import com.obvolia.android.models.db.GroupModel

fun GroupModel.toGroupItem() = CardGroupMember (
    groupId = this.id,
    title = this.title,
    avatar = this.avatar?.cropped,
    usersCount = this.userCount,
    groupPolicy = this.policy,
)
