/*
 * Converts a stored organisation into its UI model with an empty subtitle.
 */
package app.injection4

import com.obvolia.android.models.db.OrganizationModel
import com.obvolia.android.models.ui.OrganizationUiModel

class OrganizationMapper : ModelMapper {
    override fun map(element: Any?, param: Any?): Any? {
        return toUiModel(element as OrganizationModel, param)
    }

    fun toUiModel(element: OrganizationModel, param: Any?): OrganizationUiModel {
        // The unread count prefers group, then question, then 0. Only null falls through, so group
        // 0 with question 5 gives 0.
        return OrganizationUiModel(
            id = element.id,
            avatar = element.avatar,
            title = element.title,
            subTitle = "",
            unreadCount = element.unreadCount?.group ?: element.unreadCount?.question ?: 0
        )
    }
}
