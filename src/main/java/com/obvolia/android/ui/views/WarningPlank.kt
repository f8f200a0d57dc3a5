/*
 * A coloured warning banner made of a background overlay, an icon and a message. Its three public
 * setters are the only way any of these parts change. bindStatus passes references to those
 * setters, along with the message view, to the shared bindStatusPlank extension. setApproveStatus
 * chooses a fixed colour, icon and text for an approved or rejected user. In the layout editor
 * only, init fills in a sample icon and message.
 */
package com.obvolia.android.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.obvolia.android.models.db.BoardColumnModel
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.TaskStatus
import app.ui.binding.WarningPlankBinding
import app.extensions.bindStatusPlank
import app.extensions.inflateBinding
import net.obvolia.android.R

class WarningPlank(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding: WarningPlankBinding =
        inflateBinding(WarningPlankBinding::class, LayoutInflater.from(context), this, true)

    fun bindStatus(status: TaskStatus, taskBlocked: Boolean, role: CardModel.Role, column: BoardColumnModel?) {
        // The setters are passed as function references, so what the banner shows for a status,
        // blocked flag, role and column is decided inside bindStatusPlank.
        bindStatusPlank(
            status,
            binding.warningMessage,
            taskBlocked,
            role,
            column,
            ::setWarningIcon,
            ::setPlankBackgroundColor,
            ::setWarningMessage
        )
    }

    fun setApproveStatus(isApproved: Boolean) {
        val color: Int
        val resourceId: Int
        val message: String

        // true gives the green banner with the done icon and the approve message, and false gives
        // the red banner with the close icon and the reject message.
        if (isApproved) {
            color = R.color.appGreen
            resourceId = R.drawable.ic_done_24dp
            message = context.getString(R.string.approve_user_warning_plank_message)
        } else {
            color = R.color.appRed
            resourceId = R.drawable.ic_close_clear_24dp
            message = context.getString(R.string.reject_user_warning_plank_message)
        }

        setPlankBackgroundColor(color)
        setWarningIcon(resourceId)
        setWarningMessage(message)
    }

    /**
     * Takes a colour resource id, not a colour value; the id is turned into a colour through
     * ContextCompat for the current context.
     */
    fun setPlankBackgroundColor(@ColorRes colorRes: Int) {
        binding.warningPlankOverlay.setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }

    fun setWarningIcon(@DrawableRes imageRes: Int) {
        binding.warningIcon.apply {
            setImageResource(imageRes)
        }
    }

    fun setWarningMessage(message: String) {
        binding.warningMessage.apply {
            text = message
        }
    }

    init {
        // isInEditMode is true only in the layout editor preview, so real screens start without an
        // icon or message until one of the setters runs.
        if (isInEditMode) {
            setWarningIcon(R.drawable.ic_icon_slider_completed)

            val message = context.getString(
                R.string.status_warning_message,
                context.getText(R.string.task_status_done)
            )

            setWarningMessage(message)
        }
    }
}
