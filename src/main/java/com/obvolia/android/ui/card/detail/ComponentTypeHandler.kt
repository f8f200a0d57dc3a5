/*
 * Lets a single-argument callback report the chosen item type to the presenter through
 * onAdditionSelected.
 */
package com.obvolia.android.ui.card.detail

import com.obvolia.android.ui.card.detail.zaldania.delegate.items.CardAddition as CardComponentType

internal class ComponentTypeHandler(private val presenter: CardDetailPresenter) : (CardComponentType) -> Unit {

    /**
     * No filtering happens here, so every type passed in reaches the presenter, repeats included.
     */
    fun handleComponentType2(type: CardComponentType) {
        presenter.onAdditionSelected(type)
    }

    override fun invoke(type: CardComponentType) {
        handleComponentType2(type)
    }
}
