/*
 * Inflates the shared list-item binding for group rows, not attached to the parent, using an
 * inflater taken from the parent's context.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import app.extensions.inflate2
import app.ui.binding.ItemListCommonBinding

internal object GroupBindingFactory {
    fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemListCommonBinding =
        ItemListCommonBinding::class.inflate2(LayoutInflater.from(parent.context), parent, false)
}
