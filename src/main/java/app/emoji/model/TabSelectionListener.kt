package app.emoji.model

import com.google.android.material.tabs.TabLayout

/**
 * Empty bodies for reselect and unselect, so implementers override only onTabSelected.
 */
interface TabSelectionListener : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
    override fun onTabUnselected(tab: TabLayout.Tab) {
    }
}
