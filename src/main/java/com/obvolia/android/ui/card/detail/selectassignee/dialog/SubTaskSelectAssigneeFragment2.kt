/*
 * Shows a dialog where the user picks a subtask assignee: typing in the chips input searches,
 * tapping a list row or removing a chip toggles that member through the presenter, and save hands
 * the presenter's current selection to the caller's callback. The presenter pushes two streams
 * back through the view interface: list rows into the adapter and assignees into the chips. The
 * callback and first assignee are set only by newInstance. After the system recreates the dialog,
 * the callback comes back from the presenter and the first assignee is not applied again.
 */
package com.obvolia.android.ui.card.detail.selectassignee.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SubtaskSelectAssigneeBinding
import app.chip.SelectionChip
import com.pchmn.materialchips.model.ChipInterface
import com.pchmn.materialchips.ChipsInput
import com.obvolia.android.dagger.ComponentManager
import app.cards.model.BaseGroupMember as BaseMember
import app.cards.model.CardUserMember
import com.obvolia.android.ui.card.detail.selectassignee.ISelectAssigneeView
import ui.dialog.BaseDialogFragment
import app.extensions.KeyboardUtils
import app.adapter.model.ListItem
import app.extensions.inflateBinding
import ui.members2.MemberAdapter
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

/**
 * Dialog fragment for selecting an assignee.
 * Dialog with toolbar (close + save), search chips input, and assignee list.
 */
class SubTaskSelectAssigneeFragment2(
) : BaseDialogFragment(), ISelectAssigneeView {

    @InjectPresenter
    lateinit var presenter: SubTaskSelectAssigneePresenter2

    companion object {

        fun newInstance(member: CardUserMember?, listener: (BaseMember?) -> Unit): SubTaskSelectAssigneeFragment2 {
            return SubTaskSelectAssigneeFragment2().apply {
                initialAssignee = member
                pickListener = listener
            }
        }
    }

    @ProvidePresenter
    fun createPresenter(): SubTaskSelectAssigneePresenter2 {
        // Re-applies the presenter's own selection. When it holds none, this clears the
        // interactor's assignees, so a presenter handed out without a selection starts from an
        // empty set.
        presenter.restoreSelection(member = presenter.selectedMember)
        return presenter
    }

    private lateinit var binding: SubtaskSelectAssigneeBinding
    private var pickListener: ((BaseMember?) -> Unit)? = null
    private var initialAssignee: CardUserMember? = null

    private val adapter by lazy {
        MemberAdapter(presenter::onAssigneeClick)
    }

    private val chipListener = object : ChipsInput.ChipsListener {
        override fun onTextChanged(text: CharSequence) {
            presenter.search(text.toString())
        }

        override fun onChipRemoved(chip: ChipInterface, position: Int) {
            // The removed chip's member is passed to the same toggle used by list taps, so it
            // leaves the interactor's assignee set.
            presenter.onAssigneeClick((chip as SelectionChip).item)
        }

        override fun onChipAdded(chip: ChipInterface, position: Int) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // createPresenter reads the presenter field itself, so the injection is done ahead of
        // super.onCreate, where the presenter provider may be called.
        ComponentManager.instance().getCardComponent(0).inject(this)
        super.onCreate(savedInstanceState)
        // A recreated dialog has no callback, because newInstance did not run for it, so it takes
        // the one the presenter kept. A fresh dialog stores its callback in the presenter for
        // later recreations.
        if (pickListener == null) pickListener = presenter.pickListener else presenter.pickListener = pickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = inflateBinding(SubtaskSelectAssigneeBinding::class, inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupList()
        setupChips()
        hideKeyboard()

        // The chips are filled right away, without waiting for the assignee stream to emit.
        initialAssignee?.let { assignee ->
            presenter.setInitialAssignee(assignee)
            updateChips(listOf(assignee))
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setNavigationOnClickListener { onNavigationClick(it) }
            inflateMenu(net.obvolia.android.R.menu.card_save_menu)
            setOnMenuItemClickListener { onMenuItemClick(it) }
        }
    }

    private fun setupList() {
        with(binding.list) {
            setHasFixedSize(true)
            adapter = this@SubTaskSelectAssigneeFragment2.adapter
        }
    }

    private fun setupChips() {
        with(binding.chipsInput) {
            // Chips with the same id count as the same chip.
            setChipValidator { chip1, chip2 ->
                chip1.id == chip2.id
            }
            addChipsListener(chipListener)
        }
    }

    private fun onNavigationClick(view: View) {
        // Clears the interactor's assignees and closes without calling the callback.
        presenter.cancel()
        dismiss()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            net.obvolia.android.R.id.action_save -> {
                // The selection may be null, for example after the selected member was toggled
                // off.
                pickListener?.invoke(presenter.selectedMember)
                dismiss()
                true
            }
            else -> false
        }
    }

    private fun getAvatarSize(): Int? {
        return context?.resources?.getDimensionPixelSize(net.obvolia.android.R.dimen.tgz_user_chip_avatar_width)
    }

    override fun dismissFragment() {
        dismiss()
    }

    override fun hideKeyboard() {
        activity?.let { KeyboardUtils.hide(it) }
    }

    override fun showKeyboard() {
        activity?.let { KeyboardUtils.show(it) }
    }

    override fun setItems(items: List<ListItem>) {
        adapter.submitList(items)
    }

    override fun updateChips(items: List<BaseMember>) {
        with(binding.chipsInput) {
            // The listener is detached while the chips are replaced
            removeChipsListener(chipListener)
            val size = getAvatarSize()
            // With no context the size is null, and the chips are cleared instead.
            setSelectedChipList(size?.let {
                items.map { member -> SelectionChip(size, member) }
            } ?: emptyList())
            addChipsListener(chipListener)
        }
    }
}
