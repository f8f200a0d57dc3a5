/*
 * Wraps a holder's avatarOptions so it can travel through a Parcel.
 */
package app.emoji.model

fun AvatarDelegate.AvatarOptionsHolder.toParcelableHolder() =
    AvatarDelegate.ParcelableAvatarHolder(avatarOptions)
