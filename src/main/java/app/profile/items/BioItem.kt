/*
 * Profile row holding an Int title and a String value.
 */
package app.profile.items

data class BioItem(val title: Int, val value: String) : ProfileItem()
