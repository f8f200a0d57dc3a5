package adapterdelegates

import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.extensions.InflaterProvider
import app.extensions.inflate
import app.quiz.items.ValueItem
import app.ui.binding.StepProgressItemBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import app.adapter.model.ListItem

fun createRatingDelegate() =
        adapterDelegateViewBinding<ValueItem, Any, StepProgressItemBinding>(
                { _, parent ->
                    val context = parent.context
                    StepProgressItemBinding::class.inflate(LayoutInflater.from(context), parent, false)
                },
                { item, _, _ -> item is ValueItem },
                block = {
                    bind {
                        val item = this.item as ValueItem
                        with(binding as StepProgressItemBinding) {
                            // Enables the first value steps: value 2 enables first and second and
                            // disables the rest. A value of 0 or less disables all four; 4 or more
                            // enables all.
                            listOf(first, second, third, fourth).forEachIndexed { index, view ->
                                view.isEnabled = item.value > index
                            }
                        }
                    }
                },
                layoutInflater = InflaterProvider
        )

/**
 * The step progress row's delegate under the name the questionnaire adapter calls. It only
 * reads the list it is given, so the delegate over any items serves a list of ListItem rows.
 */
object RatingDelegates {
    @Suppress("UNCHECKED_CAST")
    fun create() = createRatingDelegate() as AdapterDelegate<List<ListItem>>
}
