/*
 * Profile row with an Int title and a String value.
 */
package app.profile.items

data class InfoItem(val title: Int, val value: String) : ProfileItem()
