/*
 * Adapter for card detail lists that registers an attachment delegate and a card detail delegate
 * when built, passing them the view actions, the parent Moxy delegate and the card id.
 */
package presenters

import app.adapter.model.ListUpdateAdapter
import actions.ViewActions
import card.items.AttachmentDelegate
import card.items.CardDetailDelegate
import moxy.MvpDelegate

class DelegateBinder(
    parentDelegate: MvpDelegate<*>,
    viewActions: ViewActions,
    cardId: Long,
) : ListUpdateAdapter() {

    init {
        delegatesManager.addDelegate(AttachmentDelegate(viewActions, parentDelegate, cardId))
        delegatesManager.addDelegate(CardDetailDelegate(viewActions))
    }
}
