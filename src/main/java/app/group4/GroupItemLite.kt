/*
 * Holds a flattened summary of a group for display. The Factory's sample builds one fixed instance
 * with chatId 0, while chatId otherwise defaults to null.
 */
package app.group4

import com.obvolia.android.models.db.GroupModel

data class GroupItemLite(
    val id: Long,
    val title: String,
    val userCount: Int,
    val userActiveCount: Int,
    val tag: GroupModel.Tag,
    val avatar: String?,
    val chatId: Long? = null,
) {
    companion object Factory {
        fun sample() = GroupItemLite(
            0,
            "Test group",
            11,
            10,
            GroupModel.Tag.PROJECT,
            "https://picsum.photos/200",
            0,
        )
    }
}
