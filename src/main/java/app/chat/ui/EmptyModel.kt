/*
 * A singleton placeholder row. Since only one instance exists, every EmptyModel passes both
 * checks.
 */
package app.chat.ui

import app.adapter.model.DiffItem
import app.adapter.model.ListItem
import kotlinx.parcelize.Parcelize

@Parcelize
object EmptyModel : ListItem {

    override fun isTheSame(other: DiffItem): Boolean {
        return other is EmptyModel
    }

    override fun isContentTheSame(other: DiffItem): Boolean {
        return other is EmptyModel && this == other
    }

}
