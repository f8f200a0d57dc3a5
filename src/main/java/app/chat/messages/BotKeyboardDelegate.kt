/*
 * Shows each bot keyboard option as a single button in a RecyclerView list. The delegate claims
 * only BotKeyboard items, and onCreateViewHolder picks one of two layouts from useNewLayout. Both
 * holders share BotKeyboardViewHolder and differ only in where the button comes from. On bind the
 * shared holder sets the label, selected state and text size, sends clicks to buttonClickListener
 * with the bound item, and starts a delayed fade.
 */
package app.chat.messages

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.model.ListItem
import app.extensions.inflate2
import app.extensions.setClickListener
import app.ui.binding.OptionMessageBinding
import app.ui.binding.OptionMessageWideBinding
import com.google.android.material.button.MaterialButton
import com.obvolia.android.models.server.BotKeyboard
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class BotKeyboardDelegate(
    private val useNewLayout: Boolean,
    private val buttonClickListener: (BotKeyboard) -> Unit
) : AbsListItemAdapterDelegate<BotKeyboard, ListItem, BotKeyboardDelegate.BotKeyboardViewHolder>() {

    override fun isForViewType(item: ListItem, items: List<ListItem>, position: Int): Boolean {
        return item is BotKeyboard
    }

    override fun onBindViewHolder(
        item: BotKeyboard,
        holder: BotKeyboardViewHolder,
        payload: List<Any>
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): BotKeyboardViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The choice is fixed for each delegate instance, so every row it creates uses the same
        // layout.
        return if (useNewLayout) {
            MaterialKeyboardViewHolder(
                inflate2(OptionMessageWideBinding::class, layoutInflater, parent, false)
            )
        } else {
            ClassicKeyboardViewHolder(
                inflate2(OptionMessageBinding::class, layoutInflater, parent, false)
            )
        }
    }

    /**
     * Inner so the subclass can pass the delegate's buttonClickListener to the shared holder.
     */
    inner class ClassicKeyboardViewHolder(
        binding: OptionMessageBinding
    ) : BotKeyboardViewHolder(binding, buttonClickListener) {
        override val button: MaterialButton = binding.optionButton
    }

    inner class MaterialKeyboardViewHolder(
        binding: OptionMessageWideBinding
    ) : BotKeyboardViewHolder(binding, buttonClickListener) {
        override val button: MaterialButton = binding.optionButton
    }

    abstract class BotKeyboardViewHolder(
        private val binding: ViewBinding,
        private val clickListener: (BotKeyboard) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        abstract val button: MaterialButton

        /**
         * First read during the first bind, before any setTextSize call, so it keeps the layout's
         * own size even after a short label has switched the button to 24sp.
         */
        private val defaultTextSize: Float by lazy { button.textSize }

        fun bind(item: BotKeyboard) {
            val originalTextSize = defaultTextSize
            // Call-to-action options are marked through the button's selected state.
            button.isSelected = item.cta
            button.text = item.view
            // Labels of two characters or fewer get 24sp text. Longer labels get the button's
            // original size.
            if (item.view.length <= 2) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            } else {
                // textSize reports pixels, so the saved value is restored in px units; a recycled
                // holder may still carry 24sp from an earlier short label.
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, originalTextSize)
            }
            button.setClickListener {
                clickListener(item)
            }
            animateButton(binding.root)
        }

        private fun animateButton(layout: View) {
            // The fade starts one second after bind and lasts 300 ms. The row root is hidden when
            // the animation starts and made visible when it ends.
            button.animate()
                .setStartDelay(1000)
                .alpha(1f)
                .withStartAction {
                    layout.alpha = 0f
                }
                .withEndAction {
                    layout.alpha = 1f
                }
                .setDuration(300)
                .start()
        }

    }


}
