/*
 * Carries an avatar's id, title and nullable image URL; empty() gives one with id 0, a blank title
 * and no URL.
 */
package app.avatar

data class BaseAvatar(
    val id: Long,
    val title: String,
    val avatarUrl: String?
) {
    companion object BaseAvatarFactory {
        fun empty(): BaseAvatar = BaseAvatar(0, "", null)
    }
}
