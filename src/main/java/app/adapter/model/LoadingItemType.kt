/*
 * Loading row with view type 5 that diffing never matches as the same item.
 */
package app.adapter.model

class LoadingItemType : ListItem3 {

    override val viewType = 5

    override fun isContentTheSame(other: DiffItem) = true
    override fun isTheSame(other: DiffItem) = false
}
