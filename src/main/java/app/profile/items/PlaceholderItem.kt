package app.profile.items

/**
 * The placeholder row of the profile list; PlaceholderItemDelegate draws it.
 */
class PlaceholderItem : ProfileItem()
