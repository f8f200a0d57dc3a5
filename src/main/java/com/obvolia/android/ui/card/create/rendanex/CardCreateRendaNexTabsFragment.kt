/*
 * Shows the member picker for card creation: a toolbar, two tabs of member pages and a chips input
 * that lists the current selection. Dagger injects the presenter, and Moxy obtains it through
 * providePresenter and binds it. The presenter pushes the selected set into setSelectedMembers,
 * which rebuilds the chips. Typing and chip removal flow back to the presenter as search text and
 * addMember calls. The arguments from newInstance choose the opening tab and the card type, and
 * the card type also changes the people tab title and how chips are merged.
 */
package com.obvolia.android.ui.card.create.rendanex

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.emoji.model.HostAwareFragment
import com.pchmn.materialchips.model.ChipInterface
import app.chip.SelectionChip
import com.pchmn.materialchips.ChipsInput
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.cardCreateComponent
import com.obvolia.android.models.db.CardType
import app.ui.binding.RendaNexTabsBinding
import app.extensions.FragmentViewBindingProperty
import app.extensions.hideKeyboard
import app.extensions.showKeyboard
import app.extensions.withArguments
import app.cards.model.BaseGroupMember
import app.cards.model.CardUserMember
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class CardCreateRendaNexTabsFragment :
    HostAwareFragment(R.layout.fragment_card_choose_members_tabs), ICreateRendaNexTabsView {

    @InjectPresenter
    lateinit var presenter: CardCreateRendaNexTabsPresenter

    private val binding by FragmentViewBindingProperty(this, RendaNexTabsBinding::class)

    /**
     * The fragment is re-attached around each programmatic chip rebuild in setSelectedMembers, so
     * only user edits reach the presenter.
     */
    private val chipsListener = object : ChipsInput.ChipsListener {
        override fun onChipAdded(chip: ChipInterface, i: Int) = Unit

        override fun onTextChanged(text: CharSequence) = presenter.searchMembers(text.toString())

        // The cast assumes that every chip was built as a SelectionChip by setSelectedMembers. The
        // removed member is passed to addMember, which also clears the search text.
        override fun onChipRemoved(chip: ChipInterface, i: Int) = presenter.addMember((chip as SelectionChip).item)
    }

    /**
     * Ordinals double as tab positions: PEOPLE_MEMBERS is 0 and GROUP_MEMBERS is 1. PROJECT_MEMBER
     * (2) has no tab because the adapter's count is 2.
     */
    enum class MembersType {
        PEOPLE_MEMBERS, GROUP_MEMBERS, PROJECT_MEMBER
    }

    // used by moxy
    @ProvidePresenter
    fun providePresenter() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come first, because providePresenter reads the lateinit field and would
        // throw UninitializedPropertyAccessException if Moxy asked before injection.
        ComponentManager.instance().cardCreateComponent.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupTabs()
        setupChips()
    }

    private fun setupChips() {
        binding.chipsInput.setChipValidator { first, second -> first.id == second.id }
        binding.chipsInput.addChipsListener(chipsListener)
    }

    private fun setupTabs() {
        with(binding) {
            tabs.setupWithViewPager(viewpager)
            viewpager.setOffscreenPageLimit(2)
            viewpager.adapter = TabsAdapter()
            // With the default GROUP_MEMBERS, tab 1 is selected. A missing tab is ignored by the
            // safe call.
            tabs.getTabAt(membersType.ordinal)?.select()
        }
        // The card type is handed to the interactor after the pager is set up, on every view
        // creation.
        presenter.setCardType(cardType)
    }

    private val cardType: CardType
        get() = arguments?.getSerializable(CARD_TYPE) as? CardType ?: CardType.TASK

    private inner class TabsAdapter :
        FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount() = 2

        /**
         * For example, position 0 gives the assignees title for a TASK card and the people title
         * for any other type. Position 1 gives the groups title.
         */
        override fun getPageTitle(position: Int) = when (position) {
            MembersType.GROUP_MEMBERS.ordinal -> getString(R.string.card_choose_members_tab_groups)
            MembersType.PEOPLE_MEMBERS.ordinal -> {
                val resId = if (cardType == CardType.TASK) {
                    R.string.card_choose_members_tab_assignees
                } else {
                    R.string.card_choose_members_tab_people
                }
                getString(resId)
            }
            else -> ""
        }

        override fun getItem(position: Int): Fragment = when (position) {
            MembersType.GROUP_MEMBERS.ordinal, MembersType.PEOPLE_MEMBERS.ordinal -> {
                // values()[position] maps position 0 to PEOPLE_MEMBERS and position 1 to
                // GROUP_MEMBERS, so the page order matches the titles.
                CardCreateRendaNexFragment.newInstance(MembersType.values()[position])
            }
            else -> Fragment()
        }
    }

    // region view state

    override fun setSelectedMembers(members: Set<BaseGroupMember>) {
        with(binding) {
            // The listener is detached while the whole chip list is replaced, so callbacks raised
            // by the replacement are not forwarded to the presenter.
            chipsInput.removeChipsListener(chipsListener)
            val avatarDimen = avatarWidth
            // avatarWidth is null when there is no context, and then all chips are cleared.
            val chips = if (avatarDimen != null) {
                val selectedItems: Iterable<BaseGroupMember> = if (this@CardCreateRendaNexTabsFragment.cardType == CardType.TASK) mergeMembers(
                    members
                ) else members
                selectedItems.map { SelectionChip(avatarDimen, it) }
            } else {
                emptyList()
            }
            chipsInput.setSelectedChipList(chips)
            chipsInput.addChipsListener(chipsListener)
        }
    }

    override fun showKeyboard() {
        activity?.let { it.showKeyboard(binding.chipsInput) }
    }

    override fun hideKeyboard() {
        activity?.let { it.hideKeyboard() }
    }

    // A task keeps a single user member: the selected one with the lowest id
    private fun mergeMembers(memebers: Set<BaseGroupMember>): Set<BaseGroupMember> {
        // Candidates are sorted by id before the first selected one is taken. For example, users 7
        // (selected), 3 (unselected) and 5 (selected) yield user 5.
        val selectedUser = memebers
            .filterIsInstance<CardUserMember>()
            .sortedBy { it.id }
            .firstOrNull { it.isSelected }
        // Every CardUserMember is dropped here, selected or not. Only the chosen one is added
        // back, and no user remains if none was selected.
        return memebers
            .filterNot { it is CardUserMember }
            .toMutableSet()
            .also {
                if (selectedUser != null) {
                    it += selectedUser
                }
            }
            .toSet()
    }
    // endregion

    // region listeners
    private fun setupToolbar() = with(binding.toolbar) {
        // Both the navigation icon and save hide the keyboard and go back through the presenter.
        setNavigationOnClickListener { presenter.close() }
        inflateMenu(R.menu.card_save_menu)
        setOnMenuItemClickListener {
            if (it.itemId == R.id.action_save) {
                presenter.save()
                // Returning true marks the save click as handled, while other menu items return
                // false.
                true
            } else {
                false
            }
        }
    }
    // endregion

    private val avatarWidth: Int?
        get() = context?.resources?.getDimensionPixelSize(R.dimen.tgz_user_chip_avatar_width)

    /**
     * When no tab argument is given, the picker opens on the groups tab.
     */
    private val membersType: MembersType
        get() = (arguments?.getSerializable(SPECIFIC_TAB) as? MembersType) ?: MembersType.GROUP_MEMBERS

    companion object {
        private const val SPECIFIC_TAB = "MEMBERS_TYPE"
        private const val CARD_TYPE = "CARD_TYPE"

        /**
         * Both values are stored as Serializable arguments and read back by the membersType and
         * cardType getters.
         */
        fun newInstance(tab: MembersType, cardType: CardType) =
            CardCreateRendaNexTabsFragment().withArguments {
                putSerializable(SPECIFIC_TAB, tab)
                putSerializable(CARD_TYPE, cardType)
            }
    }
}
