/*
 * Profile row holding an Int title and a phone number string.
 */
package app.profile.items

data class PhoneItem(val title: Int, val phone: String) : ProfileItem()
