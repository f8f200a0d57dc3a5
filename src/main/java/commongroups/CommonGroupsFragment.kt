package commongroups

/**
 * The common-groups screen that ProfileActivity opens is app.profile2.ProfileFragment2: the Dagger
 * graph injects it as the profile's common groups fragment and it shows the common groups screen.
 */
typealias CommonGroupsFragment = app.profile2.ProfileFragment2
