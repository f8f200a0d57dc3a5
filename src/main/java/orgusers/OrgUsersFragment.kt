package orgusers

/**
 * The org members screen (ORG_USERS_FRAGMENT) is app.injection2.ProfileFragment2: the Dagger graph
 * injects it as the org users fragment and it shows OrgUsersScreen.
 */
typealias OrgUsersFragment = app.injection2.ProfileFragment2
