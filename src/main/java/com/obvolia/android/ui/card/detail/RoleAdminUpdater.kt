/*
 * For each role received, passes the role's isAdminOrMember result to the presenter's
 * setAdminRole.
 */
package com.obvolia.android.ui.card.detail

import com.obvolia.android.models.db.GroupMember

internal class RoleAdminUpdater(private val presenter: CardDetailPresenter) : (GroupMember.Role) -> Unit {
    override fun invoke(p1: GroupMember.Role) = presenter.setAdminRole(p1.isAdminOrMember())
}
