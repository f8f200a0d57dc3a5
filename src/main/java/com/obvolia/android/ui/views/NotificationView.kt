/*
 * Shows sync status as a bar. There is a full-height red bar with icon and text when there is no
 * connection, a thin blinking strip while updating, and nothing once connected or done. The blink
 * animator is loaded once and bound to the container in init. setNotificationState is the only
 * public entry point, and it switches size, visibility and animation for each status.
 */
package com.obvolia.android.ui.views

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.obvolia.android.models.db.SyncStatus
import app.ui.binding.NotificationBarBinding
import app.extensions.dpToPx
import kotlin.jvm.JvmOverloads
import net.obvolia.android.R

class NotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = NotificationBarBinding.inflate(LayoutInflater.from(context), this, true)
    private var blinkAnimator: Animator = AnimatorInflater.loadAnimator(context, R.animator.blue_blink)
    private var status = SyncStatus.DONE

    init {
        blinkAnimator.setTarget(binding.container)
    }

    private fun collapse() {
        binding.icon.visibility = View.GONE
        binding.statusText.visibility = View.GONE
        // When layoutParams is null, the height is left unchanged.
        binding.container.layoutParams?.height = context.dpToPx(6)
    }

    private fun expand() {
        binding.icon.visibility = View.VISIBLE
        binding.statusText.visibility = View.VISIBLE
        binding.container.layoutParams?.height = context.dpToPx(32)
    }

    private fun startBlink() {
        blinkAnimator.start()
    }

    private fun stopBlink() {
        blinkAnimator.cancel()
    }

    fun setNotificationState(state: SyncStatus) {
        when(state) {
            SyncStatus.NO_CONNECTION -> {
                // Cancels any blink left running by an earlier UPDATING call before the bar
                // expands.
                stopBlink()
                expand()
                binding.container.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.appRed))
                binding.root.visibility = View.VISIBLE
            }
            SyncStatus.UPDATING -> {
                // Sets no background colour itself. The bar shrinks to 6 dp and the blink
                // animation is started.
                collapse()
                startBlink()
                binding.root.visibility = View.VISIBLE
            }
            SyncStatus.CONNECTED -> {
                binding.root.visibility = View.GONE
            }
            SyncStatus.DONE -> {
                binding.root.visibility = View.GONE
            }
            else -> {}
        }
        // Recorded after every call, including statuses that change nothing on screen.
        status = state
    }
}
