/*
 * Takes submitted text and dispatches it to the fragment's presenter as an OnCloneClick action.
 */
package com.obvolia.android.ui.card.detail

internal class TextSubmitHandler(
    private val fragment: CardDetailFragment
) : (String) -> Unit {

    override operator fun invoke(text: String) {
        fragment.presenter.dispatchAction(ICardDetailView.Action.OnCloneClick(text))
    }
}
