/*
 * Sealed base that the profile row classes in this package extend.
 */
package app.profile.items

sealed class ProfileItem
