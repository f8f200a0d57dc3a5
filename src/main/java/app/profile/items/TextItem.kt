/*
 * Plain-text profile row; a regular class, so instances compare by identity.
 */
package app.profile.items

class TextItem(val text: String) : ProfileItem()
