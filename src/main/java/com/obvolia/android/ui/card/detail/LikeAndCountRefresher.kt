/*
 * No-argument callback whose only effect is calling the fragment's toggleFavoriteIcon.
 */
package com.obvolia.android.ui.card.detail

internal class LikeAndCountRefresher(
    private val receiver: CardDetailFragment
) : () -> Unit {

    override operator fun invoke() {
        receiver.toggleFavoriteIcon()
    }
}
