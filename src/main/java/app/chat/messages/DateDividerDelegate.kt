/*
 * Shows a date divider row in a chat list. The delegate inflates a DateDividerBinding holder, then
 * on bind casts the item to UserItemType and hands its Long value to the holder, which shows
 * either a fixed label or a relative span.
 */
package app.chat.messages

import android.text.format.DateUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.model.AdapterDelegate
import app.adapter.model.ListItem3
import app.adapter.model.UserItemType
import app.extensions.inflate2
import app.ui.binding.DateDividerBinding
import net.obvolia.android.R

class DateDividerDelegate : AdapterDelegate {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewBinding = parent.inflate2<DateDividerBinding>()
        return DateDividerViewHolder(viewBinding)
    }

    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ListItem3,
        payload: ListItem3?
    ) {
        (holder as DateDividerViewHolder).bindDate((item as UserItemType).userId)
    }

    class DateDividerViewHolder(private val binding: DateDividerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The Long is read as epoch milliseconds. A value that falls on today's date shows the
         * today_divider string. Any other day shows the text from
         * DateUtils.getRelativeTimeSpanString for the holder's context.
         */
        fun bindDate(timestamp: Long) {
            binding.text.text = if (DateUtils.isToday(timestamp)) {
                itemView.resources.getString(R.string.today_divider)
            } else {
                DateUtils.getRelativeTimeSpanString(itemView.context, timestamp)
            }
        }
    }
}
