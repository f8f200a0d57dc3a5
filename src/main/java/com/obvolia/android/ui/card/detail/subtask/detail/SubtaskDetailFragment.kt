package com.obvolia.android.ui.card.detail.subtask.detail

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.assignee.SubtaskDetailViewModel
import app.cards.model.CardUserMember
import app.chat5.LinkClickListener
import app.execution.Execution
import app.extensions.KeyboardUtils
import app.extensions.KeyboardUtils.withArguments
import app.extensions.fromHtml
import app.extensions.isExecutionActive
import app.extensions.inflate2
import app.extensions.setClickListener
import app.extensions.showFragmentToastText
import app.extensions.showToolTip
import app.presenter.TooltipType
import app.theme.MainTheme
import app.ui.binding.SubtaskDetailBinding
import app.ui.snackbar.SnackBar
import com.google.android.material.appbar.MaterialToolbar
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.models.db.SubtaskStatus
import com.obvolia.android.ui.card.detail.ICardDetailView
import com.obvolia.android.ui.link.presenter.LinkPresenter
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R
import subtask.ui.compose.SubtaskDetailScreenDestination
import app.dialog.BottomSheetFragment as BaseBottomSheetFragment

class SubtaskDetailFragment : BaseBottomSheetFragment(), ISubtaskDetailView {

    companion object {

        /**
         * These keys must match the ones read in getCardId and getSubtaskId. A missing key reads
         * back as 0.
         */
        fun newInstance(cardId: Long, subtaskId: Long): SubtaskDetailFragment {
            return SubtaskDetailFragment().withArguments {
                putLong("CARD_ID", cardId)
                putLong("SUBTASK_ID", subtaskId)
            }
        }
    }

    @Inject
    lateinit var linkPresenter: LinkPresenter

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: SubtaskDetailViewModel by viewModels { viewModelFactory }

    @InjectPresenter
    lateinit var presenter: SubtaskDetailPresenter

    private var isAuthor: Boolean = false

    private lateinit var binding: SubtaskDetailBinding

    private fun observeViewState() {
        lifecycleScope.launch {
            // Only NewEstimateTime effects are handled; any other effect is ignored.
            viewModel.effects.collectLatest { action ->
                if (action is ICardDetailView.Action.NewEstimateTime) {
                    presenter.updateTimeEstimate(action.estimate)
                }
            }
        }
    }

    /**
     * requireArguments throws IllegalStateException if the fragment was created without
     * newInstance.
     */
    private fun getCardId(): Long {
        return requireArguments().getLong("CARD_ID")
    }

    private fun getSubtaskId(): Long {
        return requireArguments().getLong("SUBTASK_ID")
    }

    private fun setupTitleInput() {
        binding.titleInput.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.titleInput.setRawInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        binding.titleInput.setOnEditorActionListener { v, actionId, event ->
            handleTitleEditorAction(binding, v, actionId, event)
        }
        // Every edit is pushed to the presenter, including text set by refreshComponents.
        binding.titleInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                presenter.updateTitle(editable.toString())
                // a full-length title moves the focus on to the description
                if ((editable?.length ?: 0) >= 100) {
                    binding.descriptionInput.requestFocus()
                }
            }
        })
        binding.titleInput.requestFocus()
    }

    private fun handleTitleEditorAction(
        binding: SubtaskDetailBinding,
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Returning true consumes the Done action, so the IME's default handling does not run.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding.descriptionInput.requestFocus()
            return true
        }
        return false
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            inflateMenu(R.menu.subtask_detail_menu)
            setOnMenuItemClickListener {
                handleToolbarItem(this, this@SubtaskDetailFragment, it)
            }
        }
    }

    private fun handleToolbarItem(
        toolbar: MaterialToolbar,
        fragment: SubtaskDetailFragment,
        item: MenuItem
    ): Boolean {
        return when (item.itemId) {
            R.id.action_delete -> {
                fragment.presenter.loadSubtask()
                true
            }

            R.id.action_save -> {
                // The keyboard is hidden from the title field before saving, whichever field is
                // focused.
                KeyboardUtils.hideKeyboard(toolbar.context, fragment.binding.titleInput)
                fragment.presenter.saveChanges()
                true
            }

            else -> false
        }
    }

    private fun onTitleFocusChanged(
        fragment: SubtaskDetailFragment,
        binding: SubtaskDetailBinding,
        view: View,
        hasFocus: Boolean
    ) {
        // The save item is only ever made visible here, never hidden, so it stays shown after
        // focus leaves.
        if (hasFocus && fragment.isAuthor) {
            binding.toolbar.menu.findItem(R.id.action_save).isVisible = true
        }
    }

    private fun onDescriptionFocusChanged(
        fragment: SubtaskDetailFragment,
        binding: SubtaskDetailBinding,
        view: View,
        hasFocus: Boolean
    ) {
        if (hasFocus && fragment.isAuthor) {
            binding.toolbar.menu.findItem(R.id.action_save).isVisible = true
        }
    }

    private fun onDescriptionLinkClick(
        fragment: SubtaskDetailFragment,
        binding: SubtaskDetailBinding,
        view: View
    ) {
        // Non-authors cannot switch from the link view to the editable description.
        if (fragment.isAuthor) {
            binding.descriptionLink.visibility = View.GONE
            binding.descriptionInput.visibility = View.VISIBLE
        }
    }

    @ProvidePresenter
    fun providePresenter(): SubtaskDetailPresenter {
        // Injection must run first: viewModelFactory is lateinit, so reading viewModel or
        // presenter before this line throws UninitializedPropertyAccessException.
        ComponentManager.instance().getCardComponent(getCardId()).inject(this)
        presenter.setSubtaskId(getSubtaskId())
        viewModel.setSubtaskId(getSubtaskId())
        return presenter
    }

    override fun hideKeyboard() {
        activity?.let {
            KeyboardUtils.hideKeyboard(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflate2(SubtaskDetailBinding::class, inflater, container, false)
        return binding.root
    }

    /**
     * The keyboard is hidden before the fragment pauses so it does not stay open over the next
     * screen.
     */
    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewState()
        setupToolbar()
        binding.composeView.setContent {
            MainTheme {
                SubtaskDetailScreenDestination(viewModel)
            }
        }
        setupTitleInput()
        binding.titleInput.setOnFocusChangeListener { view, hasFocus ->
            onTitleFocusChanged(this, binding, view, hasFocus)
        }
        binding.descriptionInput.setOnFocusChangeListener { view, hasFocus ->
            onDescriptionFocusChanged(this, binding, view, hasFocus)
        }
        // setupTitleInput requested focus before these focus listeners were attached, so that
        // request never showed the save item; clearing here leaves the title unfocused when the
        // sheet opens.
        binding.titleInput.clearFocus()
        binding.descriptionLink.linkHandler = LinkClickListener(linkPresenter)
        binding.descriptionLink.setOnClickListener {
            onDescriptionLinkClick(this, binding, it)
        }
        binding.descriptionInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable?) {
                presenter.updateDescription(editable.toString())
            }
        })
    }

    override fun refreshComponents(
        title: String,
        description: String?,
        dueDate: Long?,
        estimate: Long?,
        assignee: CardUserMember?,
        status: SubtaskStatus?,
        currentUserId: Long,
        authorId: Long?,
        cardAuthorId: Long?,
        isCardAssignee: Boolean
    ) {

        // it is assumed the subtusk title is never null
        binding.titleInput.setText(title)
        binding.checkBox.isChecked = status == SubtaskStatus.COMPLETED

        // Counts as assignee only when the assignee has a non-null id and its userId matches the
        // current user; no assignee means false.
        val isAssignee = assignee?.id != null && assignee.userId == currentUserId
        isAuthor = authorId == currentUserId
        val isCardAuthor = cardAuthorId == currentUserId
        val hasAssignee = assignee != null

        binding.descriptionLink.text = description

        // Only the author gets the editable text. Other users see the description only through
        // descriptionLink.
        if (isAuthor) {
            binding.descriptionInput.setText(description)
        }
        binding.titleInput.isEnabled = isAuthor

        // When someone else is assigned, a tap on the overlay only shows a hint tooltip. When the
        // subtask is unassigned or assigned to the current user, the tap toggles completion.
        if (!isAssignee && hasAssignee) {
            binding.checkBoxOverlay.setOnClickListener {
                onCheckboxOverlayClick(binding, this, it)
            }
        } else {
            binding.checkBoxOverlay.setOnClickListener {
                onCheckboxClick(binding, this, it)
            }
        }
        // Delete is offered to the subtask author, the card author or a card assignee.
        binding.toolbar.menu.findItem(R.id.action_delete).isVisible = isAuthor || isCardAuthor || isCardAssignee

        val assigneeVisibility = if (isAssignee) View.VISIBLE else View.GONE

        // A null status or any status not listed falls through and changes nothing. Views a branch
        // does not touch keep whatever an earlier refresh set.
        when (status) {
            // Accept and decline are shown only to the assignee. Decline declines the subtask.
            SubtaskStatus.NEW -> {

                binding.let {
                    it.accept.visibility = assigneeVisibility
                    it.decline.visibility = assigneeVisibility
                    it.buttons.visibility = assigneeVisibility

                    it.accept.setText(R.string.task_status_move_accept)
                }

                binding.accept.setClickListener {
                    presenter.requestAcceptance()
                }

                binding.decline.setClickListener {
                    presenter.deleteSubtask()
                }
            }

            SubtaskStatus.BLOCKED -> {
                binding.let {
                    it.titleInput.setTextColor(it.root.context.getColor(R.color.appLightRed))
                }
            }

            // Once accepted, the same button becomes "finish" and completes the subtask. Decline
            // is hidden.
            SubtaskStatus.ACCEPTED -> {

                binding.let {
                    it.accept.visibility = assigneeVisibility
                    it.decline.visibility = View.GONE
                    it.buttons.visibility = assigneeVisibility

                    it.accept.setText(R.string.task_status_move_finish)
                }

                binding.accept.setClickListener {
                    presenter.setSubtaskComplete(true)
                }
            }

            SubtaskStatus.COMPLETED -> {
                binding.let {
                    it.checkBox.isChecked = true
                    it.buttons.visibility = View.GONE
                }
            }

            else -> {}
        }
    }

    /**
     * The checkbox is flipped locally first, and the new state is what is sent. Unchecked becomes
     * true, checked becomes false.
     */
    private fun onCheckboxClick(binding: SubtaskDetailBinding, fragment: SubtaskDetailFragment, it: View?) {
        binding.checkBox.isChecked = !binding.checkBox.isChecked
        fragment.presenter.setSubtaskComplete(binding.checkBox.isChecked)
    }

    private fun onCheckboxOverlayClick(binding: SubtaskDetailBinding, fragment: SubtaskDetailFragment, it: View?) {
        showToolTip(
            view = binding.checkBoxOverlay,
            context = fragment.requireContext(),
            textId = R.string.subtask_complete_not_assignee_hint,
            onDetached = {
                fragment.presenter.dispatchAction(
                    ICardDetailView.Action.OnTooltipClick(
                        TooltipType.NotAssigneeHint
                    )
                )
            }
        )
    }

    override fun showError(throwable: Throwable) {
        // localizedMessage can be null for exceptions created without a message.
        showFragmentToastText(this, throwable.localizedMessage)
    }

    override fun showSubtaskAcceptMessage(execution: Execution) {
        // An active execution reports the subtask as added to the current week; otherwise it
        // reports the backlog.
        val historyId = if (isExecutionActive(execution)) {
            R.string.dialog_tasks_dashboard_current_week
        } else {
            R.string.dialog_schedule_to_backlog
        }
        val message = getString(
            R.string.subtask_added_to,
            requireContext().getString(historyId)
        )
        val fromHtml = message.fromHtml()
        SnackBar.make(
            view = binding.root,
            text = fromHtml,
            backgroundRes = R.color.appBlue
        ).show()
    }

    override fun toggleLoader(loading: Boolean) {
        binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
