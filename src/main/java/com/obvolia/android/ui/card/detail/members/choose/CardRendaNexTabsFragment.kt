/*
 * Hosts the member-choosing screen for one card: a toolbar with close and save actions, a
 * ChipsInput showing the selected members, and a two-page ViewPager whose pages are
 * CardRendaNexFragment instances for people and groups. onViewCreated wires the toolbar, the pager
 * and the chips in that order. The presenter drives the chips through setSelectedMembers and
 * showKeyboard, while chipsListener sends typed text and chip removals back to it.
 */
package com.obvolia.android.ui.card.detail.members.choose

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.emoji.model.HostAwareFragment
import com.pchmn.materialchips.model.ChipInterface
import com.pchmn.materialchips.ChipsInput
import com.obvolia.android.dagger.ComponentManager
import app.ui.binding.RendaNexTabsBinding
import app.extensions.FragmentViewBindingProperty
import app.extensions.KeyboardUtils
import app.chip.SelectionChip
import app.cards.model.BaseGroupMember
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class CardRendaNexTabsFragment : HostAwareFragment(R.layout.fragment_card_choose_members_tabs), IRendaNexTabsView {
    enum class MembersType {
        PEOPLE_MEMBERS, GROUP_MEMBERS,
    }

    companion object {
        fun newInstance(cardId: Long): CardRendaNexTabsFragment {
            val fragment = CardRendaNexTabsFragment()
            val bundle = Bundle()
            bundle.putLong("CARD_ID", cardId)
            fragment.arguments = bundle
            return fragment
        }
    }

    @InjectPresenter
    lateinit var presenter: CardRendaNexTabsPresenter

    @ProvidePresenter
    fun createPresenter(): CardRendaNexTabsPresenter = presenter

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentManager.instance().getCardComponent(getCardId()).inject(this)
        super.onCreate(savedInstanceState)
    }

    private val binding by FragmentViewBindingProperty(this, RendaNexTabsBinding::class)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViewPager()
        setupChips()
    }

    private fun setupChips() {
        with(binding) {
            // The validator judges two chips equal when their getId() values match.
            chipsInput.setChipValidator { oldItem, newItem -> oldItem.getId() == newItem.getId() }
            chipsInput.addChipsListener(chipsListener)
        }
    }

    /**
     * Pages are indexed by MembersType ordinal: PEOPLE_MEMBERS is 0 and GROUP_MEMBERS is 1.
     * Position 0 therefore builds the people list and position 1 the groups list, and getPageTitle
     * uses the same mapping. Because getCount is fixed at 2, the else branches are not reached.
     */
    private inner class TabsPagerAdapter : FragmentPagerAdapter(childFragmentManager, 1) {
        override fun getCount(): Int = 2

        override fun getItem(position: Int): Fragment = when (position) {
            MembersType.GROUP_MEMBERS.ordinal, MembersType.PEOPLE_MEMBERS.ordinal -> CardRendaNexFragment
                .newInstance(membersType = if (position == MembersType.GROUP_MEMBERS.ordinal) MembersType.GROUP_MEMBERS else MembersType.PEOPLE_MEMBERS, cardId = getCardId())

            else -> Fragment()
        }

        override fun getPageTitle(position: Int): CharSequence = when (position) {
            MembersType.GROUP_MEMBERS.ordinal -> this@CardRendaNexTabsFragment.getString(R.string.card_choose_members_tab_groups)
            MembersType.PEOPLE_MEMBERS.ordinal -> this@CardRendaNexTabsFragment.getString(R.string.card_choose_members_tab_people)
            else -> ""
        }
    }

    private fun setupViewPager() {
        with(binding) {
            tabs.setupWithViewPager(viewpager)
            // With only two pages, a limit of 2 keeps both tab fragments alive while switching.
            viewpager.offscreenPageLimit = 2
            viewpager.adapter = TabsPagerAdapter()
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setNavigationOnClickListener { presenter.closeScreen() }
            inflateMenu(R.menu.card_save_menu)
            // Returning true marks action_save as handled; any other item returns false.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_save -> {
                        presenter.saveChanges()
                        true
                    }

                    else -> false
                }
            }
        }
    }

    private fun getCardId(): Long = requireArguments().getLong("CARD_ID")

    /**
     * Replaces every chip with one SelectionChip per member. Detaching chipsListener keeps these
     * programmatic changes from reaching the presenter through onTextChanged or onChipRemoved. If
     * the fragment has no context, chipAvatarWidth is null and the chip list is cleared.
     */
    override fun setSelectedMembers(members: Set<BaseGroupMember>) {
        with(binding) {
            // Слушатель снимается на время замены чипов
            chipsInput.removeChipsListener(chipsListener)
            val avatarWidth = chipAvatarWidth
            chipsInput.setSelectedChipList(avatarWidth?.let { width -> members.map { SelectionChip(width, item = it) } } ?: emptyList())
            chipsInput.addChipsListener(chipsListener)
        }
    }

    private val chipAvatarWidth: Int?
        get() = context?.resources?.getDimensionPixelSize(R.dimen.tgz_user_chip_avatar_width)

    /**
     * Removing a chip casts it to SelectionChip and passes its member to selectMember; added chips
     * are ignored here.
     */
    private val chipsListener = object : ChipsInput.ChipsListener {
        override fun onTextChanged(text: CharSequence) {
            presenter.onSearchTextChanged(text.toString())
        }

        override fun onChipRemoved(chip: ChipInterface, position: Int) {
            presenter.selectMember((chip as SelectionChip).item)
        }

        override fun onChipAdded(chip: ChipInterface, position: Int) {}
    }

    /**
     * Does nothing while the fragment has no activity.
     */
    override fun showKeyboard() {
        activity?.let { KeyboardUtils.showKeyboard(it) }
    }
}
