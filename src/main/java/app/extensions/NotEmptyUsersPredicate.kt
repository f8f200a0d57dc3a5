package app.extensions

import com.obvolia.android.models.server.OrgUsersWithRelations

/**
 * Checks that the page is not empty
 *
 */
internal object NotEmptyUsersPredicate : (OrgUsersWithRelations) -> Boolean {

    /**
     * Returning false stops collectUsers at the first empty result.
     */
    override fun invoke(p1: OrgUsersWithRelations): Boolean {
        return !p1.isEmpty
    }
}
