package app.user

/**
 * One person in a user list (the card's likes): id, full name and avatar URL, null when the person
 * has no avatar.
 */
data class UserItem(
    val id: Long,
    val fullName: String,
    val avatarUrl: String?
)
