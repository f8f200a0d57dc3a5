/*
 * Builds a list delegate that shows a PrimaryButtonItem as a button, labelled from a string
 * resource or from plain text, that runs an action the caller gives when clicked.
 * createButtonDelegate joins a binding inflater, a type check and a bind block.
 * ButtonDelegates.create hands the result to the adapter as a delegate over ListItem rows.
 */
package adapterdelegates

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.extensions.InflaterProvider
import app.extensions.inflate
import app.extensions.setClickListener
import app.quiz.items.PrimaryButtonItem
import app.ui.binding.PrimaryButtonItemBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.adapter.model.ListItem

fun createButtonDelegate(
        clickAction: () -> Unit
) =
        adapterDelegateViewBinding<PrimaryButtonItem, Any, PrimaryButtonItemBinding>(
                { _, parent ->
                    val context = parent.context
                    PrimaryButtonItemBinding::class.inflate(LayoutInflater.from(context), parent, false)
                },
                { item, _, _ -> item is PrimaryButtonItem },
                block = {
                    bind {
                        val item = this.item as PrimaryButtonItem
                        with(binding as PrimaryButtonItemBinding) {
                            // The resource id takes priority over plain text. If neither is set,
                            // the button's text is left as the recycled view last showed it.
                            if (item.textId != null) {
                                root.setText(item.textId)
                            } else if (item.text != null) {
                                root.text = item.text
                            }

                            // clickAction is not given the item, so every button row made by one
                            // delegate runs the same action.
                            root.setClickListener {
                                clickAction()
                            }
                        }
                    }
                },
                layoutInflater = InflaterProvider
        )

/**
 * The button row's delegate under the name the questionnaire adapter calls. It only
 * reads the list it is given, so the delegate over any items serves a list of ListItem rows.
 */
object ButtonDelegates {
    @Suppress("UNCHECKED_CAST")
    fun create(clickAction: () -> Unit) = createButtonDelegate(clickAction) as AdapterDelegate<List<ListItem>>
}
