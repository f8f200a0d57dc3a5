/*
 * User row with view type 10, identified and compared solely by userId, so rows with equal ids
 * diff as identical.
 */
package app.adapter.model

class UserItemType(val userId: Long) : ListItem3 {

    override val viewType = 10

    override fun isContentTheSame(other: DiffItem) =
        other is UserItemType && userId == other.userId

    override fun isTheSame(other: DiffItem) =
        other is UserItemType && userId == other.userId

}
