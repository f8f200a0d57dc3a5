/*
 * Section marker row; as a plain class, equality is by identity.
 */
package app.profile.items

class SectionItem(
	val sectionId: Int,
	private val tag: String,
) : ProfileItem()
