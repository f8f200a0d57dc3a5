/*
 * Exposes CardDetailPresenter.moveComponent as a four-argument function value, passing card id,
 * source list, target list id and title through unchanged.
 */
package com.obvolia.android.ui.card.detail

internal class ComponentMoveFunction(
    private val receiver: CardDetailPresenter
) : (Long, String, Long, String) -> Unit {

    override operator fun invoke(
        cardId: Long,
        fromList: String,
        toListId: Long,
        toListTitle: String
    ) {
        receiver.moveComponent(
            cardId,
            fromList,
            toListId,
            toListTitle
        )
    }
}
