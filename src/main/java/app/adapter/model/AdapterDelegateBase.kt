package app.adapter.model

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The list adapter the screens' pickers and lists subclass: an adapterdelegates4
 * ListDelegationAdapter over ListItem2 items, to whose delegatesManager each subclass adds its
 * delegates in init; setItems and updateItems set the list and redraw it.
 */
open class AdapterDelegateBase : ListDelegationAdapter<List<ListItem2>>() {

    /** Sets the list and redraws every row: the screens hand it a new list to show it. */
    override fun setItems(items: List<ListItem2>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }

    /** Sets the list and redraws every row. */
    fun updateItems(newItems: List<ListItem2>) = setItems(newItems)
}
