/*
 * Hands a list of items to the view's setComponents, as a single-argument function value.
 */
package com.obvolia.android.ui.card.detail

import app.adapter.model.ListItem as ListItem2

internal class ComponentsConsumer(private val view: ICardDetailView) : (List<ListItem2>) -> Unit {

    fun acceptComponents(components: List<ListItem2>) {
        // toMutableList copies the list, so the view gets a mutable list that is separate from the
        // caller's.
        view.setComponents(components.toMutableList())
    }

    override fun invoke(components: List<ListItem2>) {
        acceptComponents(components)
    }
}
