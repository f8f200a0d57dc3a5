/*
 * Profile row carrying a skills list whose element type is unchecked.
 */
package app.profile.items

data class SkillsItem(val skills: List<*>) : ProfileItem()
