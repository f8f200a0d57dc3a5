/*
 * Shows a card's members and followers as two tabs in a ViewPager, opening on a chosen page.
 * newInstance stores the card id and start page in the arguments. The getters read them again on
 * every access, and requireArguments throws if they are absent. onViewCreated wires the toolbar's
 * back action and then the tabs, whose adapter builds each page fragment from the card id.
 */
package com.obvolia.android.ui.card.detail.members

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.emoji.model.HostAwareFragment
import app.extensions.FragmentViewBindingProperty
import app.extensions.withArguments
import app.ui.binding.FragmentPrineTraTabsBinding
import com.obvolia.android.ui.card.detail.members.followers.CardFollowersFragment
import net.obvolia.android.R

class PrineTraTabsFragment : HostAwareFragment(R.layout.fragment_card_members_tabs) {

    private val binding by FragmentViewBindingProperty(this, FragmentPrineTraTabsBinding::class)

    private val cardId get() = requireArguments().getLong("CARD_ID")
    private val startPage get() = requireArguments().getInt("START_PAGE")

    private fun setupTabs() {

        with(binding) {
            tabs.setupWithViewPager(viewPager)
            // With only two pages, a limit of 2 keeps both page fragments attached while either
            // one is shown.
            viewPager.offscreenPageLimit = 2
            viewPager.adapter = TabsAdapter()
            // This is set after the adapter so the page already exists. ViewPager clamps a
            // startPage outside 0..1 to the nearest page.
            viewPager.currentItem = startPage
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
    }

    // behavior 1: only the current page is resumed
    private inner class TabsAdapter : FragmentPagerAdapter(childFragmentManager, 1) {
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> getString(R.string.card_tab_members)
                1 -> getString(R.string.card_tab_followers)
                else -> ""
            }
        }

        /**
         * FragmentPagerAdapter calls this only when the child fragment manager has no fragment for
         * the position, so restored pages keep their first arguments.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> PrineTraFragment.newInstance(cardId)
                1 -> CardFollowersFragment.newInstance(cardId)
                else -> Fragment()
            }
        }

        override fun getCount(): Int = 2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupTabs()
    }

    companion object {

        fun newInstance(startPage: Int, cardId: Long) = PrineTraTabsFragment().withArguments {
            putInt("START_PAGE", startPage)
            putLong("CARD_ID", cardId)
        }
    }
}
