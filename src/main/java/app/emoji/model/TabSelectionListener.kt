package app.emoji.model

import com.google.android.material.tabs.TabLayout

/**
 * Empty bodies for a and b, so implementers override only the rest of TabLayout.d_2.
 */
interface TabSelectionListener : TabLayout.d_2 {

    override fun a(tab: TabLayout.Tab) {
    }
    override fun b(tab: TabLayout.Tab) {
    }
}
