package mapper

import app.cards.model.CardUserMember
import com.obvolia.android.models.db.UserModel
import com.obvolia.android.models.domain.FullProfile

/**
 * Turns a subtask's assignee into the member row the subtask screens show: name and avatar from
 * the user, job title from the assignee's own profile in the given organization (none when the
 * profiles don't hold the assignee).
 */
object AssigneeMapper {
    fun map(assignee: UserModel, people: List<FullProfile>?, lastUpdate: Long): CardUserMember {
        val profile = people?.firstOrNull { it.userModel.id == assignee.id }
        return CardUserMember(
            userId = assignee.id,
            title = assignee.fullName,
            avatar = assignee.avatar?.cropped,
            isSelected = true,
            jobTitle = profile?.getJobTitle(lastUpdate)
        )
    }
}
