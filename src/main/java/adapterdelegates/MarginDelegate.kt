package adapterdelegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.CommonSpaceBinding
import app.extensions.dpToPx
import app.extensions.inflate2
import app.quiz.items.IdItem
import app.adapter.model.ListItem

fun marginDelegate(): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<IdItem, Any, CommonSpaceBinding>(
        { _, parent -> inflate2(CommonSpaceBinding::class, LayoutInflater.from(parent.context), parent, false) }
    ) {
        bind {
            val item = item
            val v = binding
            // The cast throws unless the parent supplies margin-aware layout params.
            val params = v.root.layoutParams as ViewGroup.MarginLayoutParams
            // The item's id is read as dp, so an id of 16 becomes 16dp in pixels.
            params.topMargin = v.root.context.dpToPx(item.id)
        }
    }
}

/**
 * The spacing row's delegate under the name the questionnaire adapter calls. It only
 * reads the list it is given, so the delegate over any items serves a list of ListItem rows.
 */
object MarginDelegate {
    @Suppress("UNCHECKED_CAST")
    fun createDelegate() = marginDelegate() as AdapterDelegate<List<ListItem>>
}
