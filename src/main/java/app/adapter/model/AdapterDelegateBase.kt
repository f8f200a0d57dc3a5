package app.adapter.model

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The list adapter the screens' pickers and lists subclass: an adapterdelegates4
 * ListDelegationAdapter over ListItem2 items, to whose delegatesManager each subclass adds its
 * delegates in init; setItems sets the list, updateItems sets it and redraws.
 */
open class AdapterDelegateBase : ListDelegationAdapter<List<ListItem2>>() {

    /** Sets the list and redraws every row. */
    fun updateItems(newItems: List<ListItem2>) {
        items = newItems
        notifyDataSetChanged()
    }
}
