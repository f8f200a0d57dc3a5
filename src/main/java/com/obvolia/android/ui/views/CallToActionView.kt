/*
 * Shows a call-to-action row with one clickable overlay, whose text and icon depend on a mode. The
 * overlay's background comes from a styled attribute read once at construction. bind sets the
 * text, icon and click action, and can be called again to switch mode.
 */
package com.obvolia.android.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CallToActionBinding
import app.extensions.inflateBinding
import net.obvolia.android.R

@SuppressLint("Recycle")
class CallToActionView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    private val binding: CallToActionBinding =
        inflateBinding(CallToActionBinding::class, LayoutInflater.from(context), this, true)

    enum class CallToActionMode {
        NEW_TASK, NEW_VOTE, NEED_ASSIGNEE, DUE_DATE
    }


    init {

        context.obtainStyledAttributes(attrs, R.styleable.call_to_action_view).apply {
            // Index 0 of call_to_action_view; a missing attribute yields 0, which is passed on to
            // setBackgroundResource.
            val background = getResourceId(0, 0)
            setBackgroundRes(background)
            recycle()
        }
    }

    fun bind(
        mode: CallToActionMode,
        action: (() -> Unit)? = null,
        data: Any? = null
    ) {
        // Each bind replaces the listener; with no action the overlay still takes clicks but does
        // nothing.
        binding.ctaOverlay.setOnClickListener {
            action?.invoke()
        }

        when (mode) {
            CallToActionMode.NEW_TASK -> {
                binding.ctaText.text = resources.getString(R.string.new_task_cta_text)
                setIconRes(R.drawable.ic_assignee_arrow_36dp)
            }
            CallToActionMode.NEW_VOTE -> {
                // data must be an Int here; anything else, including null, counts as 0 votes, and
                // the value serves as both plural quantity and format argument.
                val votes = (data as? Int) ?: 0
                binding.ctaText.text =
                    resources.getQuantityString(R.plurals.vote_cta_text, votes, votes)
                setIconRes(R.drawable.ic_hand_raising_man_24dp)
            }
            CallToActionMode.NEED_ASSIGNEE -> {
                binding.ctaText.text = resources.getString(R.string.assignee_cta_text)
                setIconRes(R.drawable.ic_assignee_arrow_36dp)
            }
            CallToActionMode.DUE_DATE -> {
                // data must be a Long: an Int such as 3 fails the cast and becomes 0, which shows
                // the today text. Positive values pick the due_days plural, 0 the today text and
                // negatives the expired text.
                val days = (data as? Long) ?: 0L
                setIconRes(R.drawable.ic_clipboard_24dp)
                binding.ctaText.text = if (days > 0)
                    resources.getQuantityString(R.plurals.due_days, days.toInt(), days)
                else if (days == 0L)
                    resources.getString(R.string.due_date_cta_today_text)
                else
                    resources.getString(R.string.due_date_cta_expired_text)
            }
        }
    }

    private fun setBackgroundRes(resource: Int) =
        binding.ctaOverlay.setBackgroundResource(resource)

    private fun setIconRes(resource: Int) =
        binding.icon.setImageResource(resource)

}
