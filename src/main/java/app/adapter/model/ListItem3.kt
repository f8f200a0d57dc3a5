package app.adapter.model

/**
 * A diffable row of a DelegateListAdapter; viewType selects the delegate that shows it.
 */
interface ListItem3 : DiffItem {
    val viewType: Int
}
