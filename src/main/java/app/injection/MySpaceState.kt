/*
 * Holds what the My space screen shows: owner flag, organization and profile summaries and three
 * counts. createDefault gives a starting value with zero ids and counts, no owner rights and
 * one-letter names.
 */
package app.injection

import app.model.myspace.MySpaceOrganizationLite
import app.model.myspace.MySpaceProfileLite
import app.mvi.UiState

data class MySpaceState(
    val isOwner: Boolean,
    val mySpaceOrganization: MySpaceOrganizationLite,
    val mySpaceProfile: MySpaceProfileLite,
    val usersCount: Int,
    val groupsCount: Int,
    val pendingCount: Int
) : UiState {
    companion object {
        fun createDefault() = MySpaceState(
            isOwner = false,
            mySpaceOrganization = MySpaceOrganizationLite(0, "O", null, true),
            mySpaceProfile = MySpaceProfileLite(0, "P"),
            usersCount = 0,
            groupsCount = 0,
            pendingCount = 0
        )
    }
}
