/*
 * Shows the assignee picker for one card. A chips input holds the current selection and the search
 * text, a list below it shows members, and a toolbar offers back and save. Typing, tapping a list
 * item, removing a chip and the toolbar actions all go to the presenter. The presenter pushes
 * results back through setItems and updateChips. The card id travels in the arguments bundle and
 * picks the card component that injects this fragment.
 */
package com.obvolia.android.ui.card.detail.selectassignee

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.emoji.model.HostAwareFragment
import app.chip.SelectionChip
import com.pchmn.materialchips.model.ChipInterface
import com.pchmn.materialchips.ChipsInput
import com.obvolia.android.dagger.ComponentManager
import app.ui.binding.FragmentTaskSelectAssigneeBinding
import app.cards.model.BaseGroupMember as BaseMember
import app.extensions.KeyboardUtils
import app.extensions.ViewBindingProperty
import app.adapter.model.ListItem
import ui.members2.MemberAdapter
import moxy.presenter.InjectPresenter
import net.obvolia.android.R

class TaskSelectAssigneeFragment : HostAwareFragment(
    R.layout.fragment_task_select_assignee
), ISelectAssigneeView {

    companion object {
        private const val CARD_ID_KEY: String = "CARD_ID"

        /**
         * cardId reads the id back with requireArguments, so a fragment built without this factory
         * throws on first use.
         */
        fun newInstance(cardId: Long): Fragment {
            return TaskSelectAssigneeFragment().apply {
                arguments = Bundle().apply {
                    putLong(CARD_ID_KEY, cardId)
                }
            }
        }
    }

    private val cardId: Long
        get() = requireArguments().getLong(CARD_ID_KEY)

    /**
     * This is null while the fragment has no context; updateChips then shows an empty selection.
     */
    private val avatarSize: Int?
        get() = context?.resources?.getDimensionPixelSize(R.dimen.tgz_user_chip_avatar_width)

    private val binding: FragmentTaskSelectAssigneeBinding by ViewBindingProperty(FragmentTaskSelectAssigneeBinding::bind)

    @InjectPresenter
    lateinit var presenter: TaskSelectAssigneePresenter

    // Hands the injected presenter to the Moxy presenter binder.
    fun getPresenterForBinder(): TaskSelectAssigneePresenter = presenter

    /**
     * Lazy creation builds the adapter on first use, after presenter injection, so its clicks
     * reach onAssigneeClick directly.
     */
    private val adapter by lazy { MemberAdapter(presenter::onAssigneeClick) }
    private val chipsListener: ChipsInput.ChipsListener = object : ChipsInput.ChipsListener {
        override fun onChipAdded(chip: ChipInterface, index: Int) {}

        override fun onTextChanged(text: CharSequence) {
            presenter.onSearchChanged(text.toString())
        }

        // Removing a chip toggles that member through the same path as tapping it in the list. The
        // cast assumes every chip came from updateChips as a SelectionChip.
        override fun onChipRemoved(chip: ChipInterface, index: Int) {
            presenter.onAssigneeClick((chip as SelectionChip).item)
        }
    }

    override fun showKeyboard() {
        activity?.let { KeyboardUtils.show(it) }
    }

    override fun hideKeyboard() {
        activity?.let { KeyboardUtils.hide(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The component is looked up by cardId, so the arguments must already be set when onCreate
        // runs.
        ComponentManager.instance().getCardComponent(cardId).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecycler()
        setupChipsInput()
    }

    private fun setupChipsInput() {
        binding.chipsInput.setChipValidator { a, b -> areChipsEqual(a, b) }
        binding.chipsInput.addChipsListener(chipsListener)
    }

    private fun areChipsEqual(a: ChipInterface, b: ChipInterface): Boolean {
        return a.id == b.id
    }

    override fun setItems(items: List<ListItem>) {
        adapter.submitList(items)
    }

    override fun updateChips(items: List<BaseMember>) {
        // The listener is detached while the selection is replaced, so chips added or removed by
        // setSelectedChipList do not call back into the presenter and toggle members again.
        binding.chipsInput.removeChipsListener(chipsListener)
        // For example, three members and a width of 40 give three SelectionChips; with no context,
        // the result is an empty list.
        val chips = avatarSize?.let { width -> items.map { SelectionChip(width, it) } } ?: emptyList()
        binding.chipsInput.setSelectedChipList(chips)
        binding.chipsInput.addChipsListener(chipsListener)
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setNavigationOnClickListener { presenter.onBackClick() }
            inflateMenu(R.menu.card_save_menu)
            // This returns true only for save, which consumes the click; any other menu item is
            // left unhandled.
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.action_save -> {
                        presenter.onSaveClick()
                        true
                    }
                    else -> false
                }
            }
        }
    }

    override fun dismissFragment() {}

    private fun setupRecycler() {
        with(binding.list) {
            setHasFixedSize(true)
            adapter = this@TaskSelectAssigneeFragment.adapter
        }
    }
}
