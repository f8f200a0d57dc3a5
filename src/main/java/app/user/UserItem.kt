package app.user

/**
 * One row of a plain user list (the card's likes): the user's id, name and avatar address.
 */
data class UserItem(
    val id: Long,
    val fullName: String?,
    val avatarUrl: String?
)
