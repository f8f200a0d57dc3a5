package adapterdelegates

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.obvolia.android.dagger.app.GlideApp
import app.ui.binding.ImageCommonBinding
import app.extensions.dpToPx
import app.extensions.inflate2
import app.quiz.items.LabelItem
import app.adapter.model.ListItem

/**
 * Renders LabelItem entries of a List<Any>, inflating the image layout whose root is the image
 * view itself.
 */
fun imageDelegate(): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<LabelItem, Any, ImageCommonBinding>(
        { _, parent -> inflate2(ImageCommonBinding::class, LayoutInflater.from(parent.context), parent, false) }
    ) {
        bind {
            val item = item
            val v = binding
            val ctx = context
            // The cast throws unless the parent supplies margin-aware layout params.
            val params = v.root.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = ctx.dpToPx(1)
            params.rightMargin = ctx.dpToPx(1)
            // The item's count is read as dp, so a count of 8 becomes 8dp in pixels.
            params.topMargin = ctx.dpToPx(item.count)
            val iconResId = item.iconResId
            val iconUri = item.label
            // A local drawable wins over a remote image
            if (iconResId != null) {
                GlideApp.with(v.root).clear(v.root)
                v.root.setImageResource(iconResId)
            } else if (iconUri != null) {
                GlideApp.with(v.root).load(iconUri).into(v.root)
            }
        }
    }
}

/**
 * The image row's delegate under the name the questionnaire adapter calls. It only
 * reads the list it is given, so the delegate over any items serves a list of ListItem rows.
 */
object ImageDelegate {
    @Suppress("UNCHECKED_CAST")
    fun createDelegate() = imageDelegate() as AdapterDelegate<List<ListItem>>
}
