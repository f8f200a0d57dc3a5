package mapper

import app.cards.model.CardGroupMember
import com.obvolia.android.models.db.GroupModel

/**
 * avatarUrl is null whenever the group has no avatar.
 */
fun GroupModel.toGroupItem() = CardGroupMember (
    id = this.id,
    name = this.title,
    avatarUrl = this.avatar?.cropped,
    memberCount = this.userCount,
    groupPolicy = this.policy,
)
