/*
 * Binds avatar options to an ImageView by building an AvatarDelegate from the options and this
 * view, then calling updateAvatar with the circle, border and font-size arguments.
 */
package app.extensions

import android.widget.ImageView
import app.emoji.model.AvatarDelegate

fun ImageView.loadAvatar(
    avatar: AvatarDelegate.ParcelableOptionsHolder,
    circle: Boolean = false,
    bordered: Boolean = true,
    fontSize: Int = 12,
) {
    AvatarDelegate.createBuilder()
        .setParcelableOptions(
            avatar
        )
        .setView(
            this
        )
        .build()
        .updateAvatar(
            circle, bordered, fontSize
        )
}

/**
 * Builds the same chain as loadAvatar, with the same defaults, but passes an AvatarOptionsHolder
 * through setOptionsHolder instead of parcelable options.
 */
fun ImageView.loadOtherAvatar(
    avatar: AvatarDelegate.AvatarOptionsHolder,
    circle: Boolean = false,
    bordered: Boolean = true,
    fontSize: Int = 12,
) {
    AvatarDelegate.createBuilder()
        .setOptionsHolder(
            avatar
        )
        .setView(
            this
        )
        .build()
        .updateAvatar(
            circle, bordered, fontSize
        )
}
