/*
 * Profile row carrying a groups list whose element type is unchecked.
 */
package app.profile.items

data class GroupsItem(val groups: List<*>) : ProfileItem()
