package adapters

import app.adapter.model.ListItem
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * The list adapter of the ListItem pickers: an adapterdelegates4 ListDelegationAdapter over
 * ListItem rows, to whose delegatesManager each subclass adds its delegates in init. setItems
 * sets the list; the caller redraws it.
 */
open class DelegateAdapter : ListDelegationAdapter<List<ListItem>>()
