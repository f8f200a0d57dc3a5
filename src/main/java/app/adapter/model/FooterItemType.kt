/*
 * Footer row with view type 12; any two footers diff as the same, unchanged item.
 */
package app.adapter.model

class FooterItemType : ListItem3 {

    override val viewType: Int
        get() = 12

    override fun isContentTheSame(other: DiffItem) = true
    override fun isTheSame(other: DiffItem) = other is FooterItemType
}
