/*
 * Pairs an optional assignee avatar with an optional time estimate.
 */
package cell

import app.avatar.BaseAvatar

data class AssigneeCardCell(val assignee: BaseAvatar?, val timeEstimation: Long?) {
    companion object
}
