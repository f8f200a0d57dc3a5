/*
 * Base for the main screen fragment that supplies one fragment per bottom tab, creating each
 * lazily on first request and reusing it afterwards.
 */
package com.obvolia.android.ui.main.view

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.emoji.model.HostAwareFragment
import app.priberel.TabFragment
import com.obvolia.android.ui.chats.view.ChatsFragment
import app.ui.tabs.MainTab as MainFragmentTabs
import app.dashboard.DashboardTab
import app.injection.MySpaceFragment

abstract class BaseMainFragment(@LayoutRes id: Int): HostAwareFragment(id) {

    private val chatsFragment: ChatsFragment by lazy {
        ChatsFragment.create()
    }

    private val cardsFragment: TabFragment by lazy {
        TabFragment.newInstance(DashboardTab.MY_PLAN)
    }

    private val myFragment: MySpaceFragment by lazy {
        MySpaceFragment.create()
    }

    /**
     * Returns the same instance on every call for a given tab, so callers can check isAdded and
     * show or hide it. The when covers all three MainTab values, so no fallback exists.
     */
    protected fun getTabFragment(tab: MainFragmentTabs): Fragment {
        return when (tab) {
            MainFragmentTabs.CHATS -> chatsFragment
            MainFragmentTabs.CARDS -> cardsFragment
            MainFragmentTabs.MY -> myFragment
        }
    }

}
