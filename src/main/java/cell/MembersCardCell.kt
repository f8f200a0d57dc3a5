/*
 * Holds a list of member avatars and a separate remaining-members count.
 */
package cell

import app.avatar.BaseAvatar

data class MembersCardCell(val members: List<BaseAvatar>, val remainingMembersCount: Int) {
    companion object
}
