/*
 * A two-button toggle group that switches between a status tab and a schedule tab. It keeps the
 * current tab in selectedTab and restyles both buttons by hand on each click, swapping white and
 * grey for text and background. It reports a change through onSelectionChanged only when the
 * clicked tab differs from the current one. AWARD is declared, but no toggle here selects it.
 */
package com.obvolia.android.ui.views

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.TasksSwitcherBlockBinding
import com.google.android.material.button.MaterialButtonToggleGroup
import app.extensions.dpToPx
import app.extensions.inflate2
import app.extensions.setBackgroundTint
import app.extensions.setTextColorRes
import kotlinx.parcelize.Parcelize
import net.obvolia.android.R

class TasksSwitcherBlockView(
    context: Context,
    attrs: AttributeSet?
) : MaterialButtonToggleGroup(context, attrs) {

    companion object

    @Parcelize
    enum class SwitcherTab : Parcelable {
        STATUS, SCHEDULE, AWARD
    }

    private val binding =
        TasksSwitcherBlockBinding::class.inflate2(LayoutInflater.from(context), this, true)
    /**
     * This is assigned at the end of init, after initToggles; click listeners only run later, so
     * they always see a value.
     */
    private var selectedTab: SwitcherTab

    private var onSelectionChanged: ((SwitcherTab) -> Unit)? = null



    init {

        val vw = binding.root
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        isSingleSelection = true
        val paddingPx = dpToPx(context, 16)
        // Padding is 16dp on the left, top and right and half that, 8dp, at the bottom.
        vw.setPadding(paddingPx, paddingPx, paddingPx, paddingPx / 2)

        // Turning off clipping lets children draw into the padding area instead of being cut at
        // its edge.
        clipToPadding = false

        initToggles()

        selectedTab =  SwitcherTab.STATUS
    }

    /** Applies the initial toggle colors and the click listeners */
    private fun initToggles() {

        // These starting colors match the STATUS-selected styling in onStatusClicked, which fits
        // the STATUS value that init assigns to selectedTab.
        binding.statusToggle.apply {
            setTextColorRes(R.color.white)
            setBackgroundTint(net.obvolia.android.R.color.appGrey)
        }

        binding.run {
            statusToggle.setOnClickListener { onStatusClicked(this@TasksSwitcherBlockView, it) }
            scheduleToggle.setOnClickListener { onScheduleClicked(this@TasksSwitcherBlockView, it) }
        }
    }


    private fun onStatusClicked(it: TasksSwitcherBlockView, view: View) {


        // Clicking the tab that is already selected does nothing, so the callback never fires
        // twice for the same tab.
        if (it.selectedTab != SwitcherTab.STATUS) {

            binding.statusToggle.setTextColorRes(R.color.white)
            binding.statusToggle.setBackgroundTint(net.obvolia.android.R.color.appGrey)
            binding.scheduleToggle.setTextColorRes(net.obvolia.android.R.color.appGrey)
            binding.scheduleToggle.setBackgroundTint(R.color.white)

            it.selectedTab = SwitcherTab.STATUS
            it.onSelectionChanged?.invoke(SwitcherTab.STATUS)
        }
    }

    private fun onScheduleClicked(it: TasksSwitcherBlockView, view: View) {


        // This mirrors the status handler with the colors swapped. It restyles and notifies only
        // when the schedule tab is not already selected.
        if (it.selectedTab != SwitcherTab.SCHEDULE) {

            binding.statusToggle.setTextColorRes(net.obvolia.android.R.color.appGrey)
            binding.statusToggle.setBackgroundTint(R.color.white)
            binding.scheduleToggle.setTextColorRes(R.color.white)
            binding.scheduleToggle.setBackgroundTint(net.obvolia.android.R.color.appGrey)

            it.selectedTab = SwitcherTab.SCHEDULE
            it.onSelectionChanged?.invoke(SwitcherTab.SCHEDULE)
        }
    }
}
