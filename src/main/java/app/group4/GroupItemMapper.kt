/*
 * Flattens a GroupWithMembers into a GroupItemLite from its groupModel fields, using the cropped
 * avatar value and leaving chatId null.
 */
package app.group4

import com.obvolia.android.models.domain.GroupWithMembers

object GroupItemMapper {

fun toGroupItem(groupWithMembers: GroupWithMembers): GroupItemLite {
    return with(groupWithMembers.groupModel) {
        GroupItemLite(
            id,
            title,
            userCount,
            userActiveCount,
            tag,
            avatar?.cropped,
        )
    }
}
}
