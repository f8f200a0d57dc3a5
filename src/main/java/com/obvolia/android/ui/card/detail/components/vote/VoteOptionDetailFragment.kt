/*
 * Shows one vote option of a card: an editable description, up and down vote counts reflecting the
 * user's own vote, and a list of statistics entries. Moxy builds both presenters through the two
 * @ProvidePresenter methods, and the first of these injects the card's component and selects the
 * option. The presenter pushes state in through showData and showStatisticsList. User actions go
 * back as presenter calls and dispatched vote actions. Toolbar menus switch between view and edit
 * modes, which applyEditMode keeps in step with the two description views.
 */
package com.obvolia.android.ui.card.detail.components.vote

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import detail.ActionItemAdapter
import app.adapter.model.ListUpdateAdapter
import app.chat5.LinkClickListener
import app.dialogs.DialogFactory
import app.emoji.model.HostAwareFragment
import app.extensions.FragmentViewBindingProperty
import app.extensions.getEditTextValue
import app.extensions.hideKeyboard
import app.extensions.setClickListener
import app.extensions.showDialog
import app.extensions.showKeyboard
import app.extensions.showToastText
import com.obvolia.android.dagger.ComponentManager
import app.ui.binding.VoteOptionDetailBinding as FragmentVoteOptionDetailBinding
import com.obvolia.android.models.db.VoteOption
import app.adapter.model.ListItem
import app.follow.FollowerItem
import com.obvolia.android.ui.link.presenter.LinkPresenter
import com.obvolia.android.ui.link.view.ILinkView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R

class VoteOptionDetailFragment :
    HostAwareFragment(R.layout.fragment_vote_option_detail),
    VoteOptionDetailView,
    ILinkView {

    companion object {
        /**
         * Both ids go into the arguments bundle under the keys that the cardId and optionId
         * getters read back, so they survive fragment recreation.
         */
        fun newInstance(optionId: Long, cardId: Long): VoteOptionDetailFragment {
            val fragment = VoteOptionDetailFragment()
            val bundle = Bundle()
            bundle.putLong("OPTION_ID", optionId)
            bundle.putLong("CARD_ID", cardId)
            fragment.arguments = bundle
            return fragment
        }
    }

    @InjectPresenter
    lateinit var presenter: VoteOptionDetailPresenter

    @InjectPresenter
    lateinit var linkPresenter: LinkPresenter

    private val binding by FragmentViewBindingProperty(this, FragmentVoteOptionDetailBinding::class)

    /**
     * Read from the arguments on every access. requireArguments throws if the fragment has no
     * bundle, and a missing key yields 0.
     */
    private val cardId: Long
        get() = requireArguments().getLong("CARD_ID")
    private val optionId: Long
        get() = requireArguments().getLong("OPTION_ID")

    @ProvidePresenter
    fun injectPresenter(): VoteOptionDetailPresenter {
        // The component injection must assign presenter before the next line reads it, or the
        // lateinit property throws. The component is looked up by the card id from the arguments.
        ComponentManager.instance().getCardComponent(cardId).inject(this)
        presenter.selectVoteOption(optionId)
        return presenter
    }

    @ProvidePresenter
    fun provideLinkPresenter() = linkPresenter

    override fun showToast(message: String) {
        activity?.showToastText(message)
    }

    override fun hideKeyboard() {
        activity?.hideKeyboard(binding.description)
    }

    override fun openUrlActivity(intent: Intent) {
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupDescriptionInput()
        setupStatisticsList()
    }

    /**
     * Lazy, so the adapter is normally built in setupStatisticsList after Moxy has set presenter.
     * The bound reference presenter::openProfile reads presenter when the adapter is constructed.
     */
    private val statisticsAdapter by lazy { StatisticsAdapter() }

    private inner class StatisticsAdapter : ListUpdateAdapter() {
        init {
            // Registers one delegate that renders action items and routes their clicks to
            // presenter.openProfile. The cast widens it to the delegate type the manager accepts.
            delegatesManager.addDelegate(ActionItemAdapter(presenter::openProfile) as AdapterDelegate<List<ListItem>>)
        }
    }

    private fun setupStatisticsList() {
        binding.recyclerView.adapter = statisticsAdapter
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setNavigationOnClickListener(this@VoteOptionDetailFragment::onNavigationClick)
            inflateMenu(R.menu.vote_detail_menu)
            setOnMenuItemClickListener(this@VoteOptionDetailFragment::onMenuItemClick)
        }
    }

    private fun onNavigationClick(v: View) {
        presenter.onBackClick()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> {
                //Only switch to edit mode if it is not on yet
                if (!binding.description.isFocusable) {
                    applyEditMode(true)
                    binding.description.requestFocus()
                }
            }
            R.id.action_save -> {
                // Leaving edit mode first restores the view menu and hides the keyboard. The
                // edited text is then copied to the read-only view at once, rather than waiting
                // for the presenter to send data back.
                applyEditMode(false)
                binding.descriptionText.text = binding.description.getEditTextValue()
                presenter.submitComment(binding.description.getEditTextValue())
            }
            R.id.action_delete -> {
                showDeleteConfirmation()
            }
            else -> return false
        }
        return true
    }

    private fun setupDescriptionInput() {
        with(binding) {
            description.imeOptions = EditorInfo.IME_ACTION_DONE
            description.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            description.setClickListener {
                // A tap on the input enters edit mode only when the field is empty. Otherwise, a
                // long press on the read-only text is the way in.
                if (binding.description.text.isNullOrBlank()) {
                    applyEditMode(true)
                }
            }
            // Links tapped in the read-only text go to the link presenter, which can answer
            // through openUrlActivity.
            descriptionText.linkHandler = LinkClickListener(linkPresenter)
            descriptionText.setOnLongClickListener {
                applyEditMode(true)
                true
            }
        }
    }

    private fun applyEditMode(isEdit: Boolean) {
        with(binding) {
            // Focusability doubles as the edit-mode flag that onMenuItemClick checks, so it must
            // change together with the visibility swap below.
            description.isFocusableInTouchMode = isEdit
            description.isFocusable = isEdit
            description.isVisible = isEdit
            descriptionText.isVisible = !isEdit
            if (isEdit) {
                // Places the cursor after the last character; a null text gives position 0.
                description.setSelection(description.text?.length ?: 0)
                activity?.showKeyboard()
                // The menu is cleared before inflating; otherwise, the items of both menus would
                // pile up in the toolbar.
                toolbar.menu?.clear()
                toolbar.inflateMenu(R.menu.edit_mode_menu)
            } else {
                toolbar.menu?.clear()
                toolbar.inflateMenu(R.menu.vote_detail_menu)
                activity?.hideKeyboard(description)
            }
        }
    }


    override fun showData(data: Pair<VoteOption, List<FollowerItem>>) {
        with(binding) {
            val voteOption = data.first
            val statisticsItems = data.second
            // The stored text is written into the views only while the edit field is hidden, so a
            // refresh that arrives mid-edit does not overwrite what the user is typing.
            if (description.isVisible.not()) {
                description.setText(voteOption.text)
                descriptionText.text = voteOption.text
            }
            // Mutable copies captured by the click listeners below. Counts keep changing across
            // taps until the next showData rebinds the listeners with fresh scores.
            var voteUpTemp = voteOption.scoreUp
            var voteDownTemp = voteOption.scoreDown
            voteUpCount.text = "$voteUpTemp"
            voteDownCount.text = "$voteDownTemp"

            // Each colour is null when the fragment has no context, and the matching setTextColor
            // calls are then skipped.
            val white = context?.let { ContextCompat.getColor(it, R.color.white) }
            val upColor = context?.let { ContextCompat.getColor(it, R.color.voteUpColor) }
            val downColor = context?.let { ContextCompat.getColor(it, R.color.voteDownColor) }
            // myVote -1 disables the down overlay and whitens its count. 1 does the same for up,
            // and 0 leaves both active. Any other value changes nothing here.
            when (voteOption.myVote) {
                -1 -> {
                    voteUpOverlay.isEnabled = true
                    voteDownOverlay.isEnabled = false
                    voteUpIcon.isVisible = true
                    voteDownIcon.isVisible = false
                    white?.let { voteDownCount.setTextColor(it) }
                    upColor?.let { voteUpCount.setTextColor(it) }
                }
                0 -> {
                    voteUpOverlay.isEnabled = true
                    voteDownOverlay.isEnabled = true
                    voteUpIcon.isVisible = true
                    voteDownIcon.isVisible = true
                    upColor?.let { voteUpCount.setTextColor(it) }
                    downColor?.let { voteDownCount.setTextColor(it) }
                }
                1 -> {
                    voteUpOverlay.isEnabled = false
                    voteDownOverlay.isEnabled = true
                    voteUpIcon.isVisible = false
                    voteDownIcon.isVisible = true
                    white?.let { voteUpCount.setTextColor(it) }
                    downColor?.let { voteDownCount.setTextColor(it) }
                }
            }

            voteUpOverlay.setClickListener {
                // An enabled down overlay means no down vote is shown, so this tap adds an up
                // vote; otherwise it only withdraws the down vote. Example: up 5, down 2, myVote
                // -1; tapping up shows down 1 and re-enables down, while up stays 5. Both branches
                // dispatch vote value 1.
                if (voteDownOverlay.isEnabled) {
                    voteUpOverlay.isEnabled = false
                    voteUpTemp++
                    voteUpCount.text = "$voteUpTemp"
                    voteUpIcon.isVisible = false
                    white?.let { voteUpCount.setTextColor(it) }
                    presenter.dispatchAction(VoteOptionDetailView.Action.OnVoteClick(optionId, 1))
                } else {
                    voteDownCount.text = "${--voteDownTemp}"
                    voteDownOverlay.isEnabled = true
                    voteDownIcon.isVisible = true
                    downColor?.let { voteDownCount.setTextColor(it) }
                    presenter.dispatchAction(VoteOptionDetailView.Action.OnVoteClick(optionId, 1))
                }
            }
            voteDownOverlay.setClickListener {
                // Mirrors the up handler. With up enabled, the tap adds a down vote; otherwise it
                // withdraws the up vote, for example up 6 after an up vote falls back to 5. Both
                // branches dispatch vote value 0.
                if (voteUpOverlay.isEnabled) {
                    voteDownOverlay.isEnabled = false
                    voteDownTemp++
                    voteDownCount.text = "$voteDownTemp"
                    voteDownIcon.isVisible = false
                    white?.let { voteDownCount.setTextColor(it) }
                    presenter.dispatchAction(VoteOptionDetailView.Action.OnVoteClick(optionId, 0))
                } else {
                    voteUpCount.text = "${--voteUpTemp}"
                    voteUpOverlay.isEnabled = true
                    voteUpIcon.isVisible = true
                    upColor?.let { voteUpCount.setTextColor(it) }
                    presenter.dispatchAction(VoteOptionDetailView.Action.OnVoteClick(optionId, 0))
                }
            }
        }
    }

    override fun showStatisticsList(items: List<ListItem>) {
        // If setupStatisticsList has not run yet, this first access creates the lazy adapter.
        statisticsAdapter.submitList(items)
    }

    private fun showDeleteConfirmation() {
        // Deletion reaches the presenter only through the dialog's confirm callback; the dialog is
        // shown without a tag.
        showDialog(
            DialogFactory.deleteWarningDialog { presenter.deleteVoteOption() },
            fragmentManager,
            null
        )
    }
}
