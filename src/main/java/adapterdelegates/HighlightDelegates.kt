package adapterdelegates

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import androidx.core.content.ContextCompat
import app.adapter.model.ListItem
import app.adapter.model.PlaceholderItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.extensions.InflaterProvider
import app.extensions.inflate
import app.ui.binding.ItemListLoadingBinding
import net.obvolia.android.R

/**
 * Builds a row for PlaceholderItem; highlight is fixed per delegate, so every row it creates gets
 * the same background treatment.
 */
fun createHighlightDelegate(highlight: Boolean = false) =
        adapterDelegateViewBinding<PlaceholderItem, Any, ItemListLoadingBinding>(
                { _, parent ->
                    val context = parent.context
                    // attachToRoot must be false because RecyclerView adds the row view itself.
                    ItemListLoadingBinding::class.inflate(LayoutInflater.from(context), parent, false)
                },
                { item, _, _ -> item is PlaceholderItem },
                block = {
                    bind {
                        val binding = binding as ItemListLoadingBinding
                        val context = binding.root.context
                        // With highlight false, the layout's own background is kept.
                        if (highlight) binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.semiTransparent))
                    }
                },
                layoutInflater = InflaterProvider
        )

/**
 * The loading row's delegate under the name the list adapters call. It only reads the list it is
 * given, so the delegate over any items serves a list of ListItem rows.
 */
object HighlightDelegates {
    @Suppress("UNCHECKED_CAST")
    fun create(highlight: Boolean = false) = createHighlightDelegate(highlight) as AdapterDelegate<List<ListItem>>
}
