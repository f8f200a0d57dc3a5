/*
 * Renders a header row in a media list that shows a month-and-year label and a pluralized item
 * count. The delegate inflates the row binding and wraps it in a holder. On each bind it casts the
 * generic holder and item to their concrete types, so it must only receive DateSeparatorItem rows.
 */
package app.attachments4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.extensions.formatDate
import app.extensions.inflate2
import app.ui.binding.ElementMediaDateSeparatorBinding
import java.text.SimpleDateFormat
import java.util.Locale
import net.obvolia.android.R

class DateSeparatorDelegate : AdapterDelegate {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = inflate2(
            ElementMediaDateSeparatorBinding::class,
            LayoutInflater.from(parent.context),
            parent,
            false
        ) as ElementMediaDateSeparatorBinding
        return DateSeparatorViewHolder(binding)
    }

    override fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem3, payloads: ListItem3?) {
        (holder as DateSeparatorViewHolder).bind(item as DateSeparatorItem)
    }

    class DateSeparatorViewHolder(private val binding: ElementMediaDateSeparatorBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: DateSeparatorItem) {
            with(binding) {
                // The month-and-year pattern is applied first. Then only the first character is
                // title-cased, and only if it is lowercase, so a label that begins with a
                // lowercase month name comes out capitalized.
                binding.dateText.text = item.date.formatDate(monthYearFormat)
                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
                countText.text = root.resources.getQuantityString(
                    R.plurals.chat_media_count_plural,
                    item.count,
                    item.count
                )
            }
        }
    }

    companion object {
        private val monthYearFormat = SimpleDateFormat("LLLL yyyy", Locale.getDefault())
    }
}
