/*
 * Screen for composing a new task or idea card, driven by a Moxy presenter. Launch options are
 * stored in the arguments Bundle by newInstance and read back through getters, and createPresenter
 * passes them to the presenter once it is injected. onViewCreated wires the toolbar, the initial
 * state and the inputs, then streams title and description text to the presenter. The presenter
 * pushes state back through setModelChanges, setMembers, presetTitle and the dialog methods. The
 * send item follows the model's title, and leaving after typing any text asks for confirmation.
 */
package com.obvolia.android.ui.card.create

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import app.attachments2.AttachmentFiles
import app.attachments2.ImageLoader
import app.dialogs.DialogFactory
import app.emoji.model.HostAwareFragment
import app.emoji.model.MainMenuListener
import app.emoji.model.ProgressDialogFragment
import app.emoji.model.TabSelectionListener
import app.extensions.ViewBindingProperty
import app.extensions.formatDueDate
import app.extensions.hideKeyboard
import app.extensions.isNonZeroLong
import app.extensions.setClickListener
import app.extensions.showDialog
import app.extensions.showFragmentToastText
import app.extensions.showKeyboard
import app.extensions.withArguments
import app.ui.binding.CardCreateBinding

import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.widget.textChanges
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.cardCreateComponent
import com.obvolia.android.dagger.app.GlideApp
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.domain.CardSendModel
import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexTabsFragment
import ui.dialog.DatePickerDialogFragment

import moxy.presenter.InjectPresenter

import net.obvolia.android.R

class CardCreateFragment : HostAwareFragment(R.layout.fragment_card_create),
    ICardCreateFragment, MainMenuListener {

    /**
     * Ordinals double as TabLayout positions: TASK is tab 0 and IDEA is tab 1, both for the
     * initial-tab argument and in setModelChanges.
     */
    enum class InitialTab {
        TASK, IDEA
    }

    /**
     * Filled by Dagger inside createPresenter, then assigned again by the generated binder.
     */
    @InjectPresenter
    lateinit var presenter: CardCreatePresenter

    private val binding by ViewBindingProperty(CardCreateBinding::bind)

    /**
     * Focuses the title field with the keyboard up each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            it.showKeyboard(binding.titleInput)
        }
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    /**
     * Bundle.getLong returns 0 for a missing key, so chatId is 0L when arguments exist without a
     * chat, and null only when there are no arguments at all.
     */
    private val chatId get() = arguments?.getLong(CHAT_ID_ARG)
    private val autoFill get() = arguments?.getBoolean(AUTO_FILL_ARG)
    /**
     * A missing key also reads as 0 through getInt, which is the TASK ordinal, so both paths
     * default to the task tab.
     */
    private val initialTab get() = arguments?.getInt(INITIAL_TAB_ARG) ?: InitialTab.TASK.ordinal
    /**
     * Kept only when isNonZeroLong() accepts it; otherwise it becomes null.
     */
    private val initialDueDateArg get() = arguments?.getLong(INITIAL_DUE_DATE_ARG)?.takeIf { it.isNonZeroLong() }
    private val initialAssigneeArg get() = arguments?.getLong(INITIAL_ASSIGNEE_ARG)?.takeIf { it.isNonZeroLong() }
    private val taskFlowArg get() = arguments?.getBoolean(TASK_FLOW_ARG)
    private val attachmentsArg get() = arguments?.getParcelableArrayList<Uri>(ATTACHMENTS_ARG)
    private val appSourceArg get() = arguments?.getString(APP_SOURCE_ARG)

    override fun onClose() {
        presenter.onBackPressed()
    }

    private fun setupToolbar() = binding.run {
        toolbar.apply {
            setTitle(R.string.card_create_info_title)
            inflateMenu(R.menu.card_create_menu)
            setNavigationOnClickListener {
                // Null text fails the == true check, so it counts as non-blank. For example, an
                // empty title with a description of "x" shows the exit warning instead of closing.
                if (titleInput.text?.isBlank() == true && descriptionInput.text?.isBlank() == true) {
                    onClose()
                } else {
                    showDialog(DialogFactory.exitWarningDialog { onClose() }, fragmentManager, null)
                }
            }
            setOnMenuItemClickListener {
                if (it.itemId == R.id.action_send) {
                    presenter.createCard()
                    true
                } else false
            }
        }
    }

    /**
     * Runs after setupToolbar, so the title set here replaces the one set there.
     */
    private fun applyInitialState() = binding.run {
        // Without a chat, start with no members unless an assignee was preselected
        if (chatId == null || chatId == 0L) {
            if (initialAssigneeArg == null || initialAssigneeArg == 0L) {
                setMembers(emptyList())
            }
        }

        if (autoFill == true) {
            presenter.applyPresetTitle()
        }

        val taskFlow = taskFlowArg == true
        toolbar.setTitle(if (taskFlow) R.string.card_create_task_title else R.string.card_create_info_title)
        cardType.visibility = View.VISIBLE
        // Only the first attached URI is previewed: images load into attachmentImage, and any
        // other file shows its display name.
        attachmentsArg?.firstOrNull()?.let { uri ->
            if (ImageLoader.isImageUri(uri, requireContext())) {
                GlideApp.with(this@CardCreateFragment).load(uri).into(attachmentImage)
            } else {
                fileText.setText(AttachmentFiles.getDisplayName(uri, requireContext()))
            }
        }
        membersOverlay.setClickListener {
            presenter.openRendaNex(CardCreateRendaNexTabsFragment.MembersType.PEOPLE_MEMBERS)
        }
        cardType.addOnTabSelectedListener(object : TabSelectionListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                presenter.selectCardType(tab.position)
            }
        })
    }

    /**
     * Wires the title and description editors, their focus hand-off and the due-date picker.
     */
    private fun setupInputs() = binding.run {
        titleInput.imeOptions = EditorInfo.IME_ACTION_DONE
        titleInput.setRawInputType(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
        // IME "Done" on the title moves focus to the description instead of finishing input.
        titleInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                descriptionInput.requestFocus()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        titleInput.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Clears the flag in the arguments after the first title change, including the one
                // caused by presetTitle, so a recreated view does not call applyPresetTitle again.
                if (autoFill == true) {
                    arguments?.putBoolean(AUTO_FILL_ARG, false)
                }
                // Continue in the description once the title reaches 100 characters
                if (s.length >= 100) {
                    descriptionInput.requestFocus()
                }
            }

        })
        dueDateComponent.setClickListener { showDueDatePicker() }
        descriptionInput.setOnClickListener {
            descriptionInput.requestFocus()
        }
    }

    private fun showDueDatePicker() {
        // The picked date goes straight to presenter.onDueDateChanged.
        val dueDateDialog = DatePickerDialogFragment.create(
            selectionCallback = presenter::onDueDateChanged,
            0L
        )
        showDialog(dueDateDialog, fragmentManager, null)
    }

    /**
     * Called by the binder when Moxy needs a new presenter. inject must set the lateinit presenter
     * first, or the next line throws. The arguments are passed before the instance is returned, so
     * the presenter has them from the start.
     */
    fun createPresenter(): CardCreatePresenter {
        ComponentManager.instance().cardCreateComponent.inject(this)
        presenter.setInitialArguments(
            chatId,
            initialAssigneeArg,
            initialTab,
            initialDueDateArg,
            attachmentsArg,
            appSourceArg
        )
        return presenter
    }

    /**
     * The order matters: setupToolbar inflates the menu that enableNextButton looks up later, and
     * it runs before applyInitialState overrides the title. The text streams are bound last, after
     * the listeners are in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        applyInitialState()
        setupInputs()
        val titleChanges =
            binding.titleInput.textChanges()
        presenter.bindTitleInput(titleChanges)
        presenter.bindSubtitleInput(
            binding.descriptionInput.textChanges()
        )
    }

    override fun finish() {
        activity?.finish()
    }

    override fun presetTitle(text: String) {
        binding.titleInput.setText(text)
    }

    /**
     * Recomputes the whole form from the model: send enablement, due-date row, hints and the
     * selected tab. The due-date row is shown only for TASK.
     */
    override fun setModelChanges(cardSendModel: CardSendModel) {
        enableNextButton(cardSendModel.title.isNotBlank())
        binding.apply {
            dueDateComponent.visibility =
                if (cardSendModel.type == CardType.TASK) View.VISIBLE else View.GONE
            dueDateComponent.setTitle(
                cardSendModel.dueDate?.formatDueDate())
            if (cardSendModel.type == CardType.TASK) {
                titleInputLayout.hint = context?.getString(R.string.task_create_title_hint)
                descriptionInputLayout.hint =
                    context?.getString(R.string.task_create_description_hint)
            } else {
                titleInputLayout.hint = context?.getString(R.string.idea_create_title_hint)
                descriptionInputLayout.hint =
                    context?.getString(R.string.idea_create_description_hint)
            }
            // Keeps the tab strip matching the model type. TASK selects position 0, and any other
            // type selects position 1.
            cardType.getTabAt(
                if (cardSendModel.type == CardType.TASK) InitialTab.TASK.ordinal
                else InitialTab.IDEA.ordinal
            )?.select()
        }
    }

    override fun setMembers(members: List<app.cards.model.BaseGroupMember>) {
        binding.membersContainer.setMembers(members)
    }

    override fun showProgressDialog(tag: String, message: Int) {
        showDialog(ProgressDialogFragment.newInstance(getString(message)), fragmentManager, tag)
    }

    /**
     * Dismisses only a ProgressDialogFragment found under that tag. A missing fragment or one of
     * another type is left alone.
     */
    override fun hideProgressDialog(tag: String) {
        (fragmentManager?.findFragmentByTag(tag) as? ProgressDialogFragment)?.dismiss()
    }

    override fun showToast(message: String) {
        this.showFragmentToastText(message)
    }

    /**
     * Relies on the send item from the inflated card_create_menu. A disabled item is also drawn at
     * alpha 125 of 255, roughly half opacity.
     */
    private fun enableNextButton(value: Boolean) {
        binding.toolbar.menu.findItem(R.id.action_send).apply {
            isEnabled = value
            icon?.alpha = if (value) 255 else 125
        }
    }

    override fun hideKeyboard() {
        activity?.let { a ->
            a.hideKeyboard()
        }
    }

    companion object {

        private const val CHAT_ID_ARG = "chat_id"
        private const val AUTO_FILL_ARG = "auto_fill"
        private const val INITIAL_TAB_ARG = "initial_tab"
        private const val INITIAL_DUE_DATE_ARG = "initial_due_date"
        private const val INITIAL_ASSIGNEE_ARG = "initial_assignee"
        private const val TASK_FLOW_ARG = "task_flow"
        private const val ATTACHMENTS_ARG = "attachments"
        private const val APP_SOURCE_ARG = "app_source"

        /**
         * Arguments left null are not stored, so the getters fall back to Bundle defaults: 0 for
         * longs, false for booleans, and null for the string and the list. initialTab is always
         * stored.
         */
        fun newInstance(
            chatId: Long?,
            autoFill: Boolean?,
            initialTab: Int,
            initialDueDate: Long?,
            initialAssignee: Long?,
            taskFlow: Boolean?,
            attachments: ArrayList<Uri>?,
            appSource: String?
        ) = CardCreateFragment().withArguments {
            chatId?.let { putLong(CHAT_ID_ARG, it) }
            autoFill?.let { putBoolean(AUTO_FILL_ARG, it) }
            putInt(INITIAL_TAB_ARG, initialTab)
            initialDueDate?.let { putLong(INITIAL_DUE_DATE_ARG, it) }
            initialAssignee?.let { putLong(INITIAL_ASSIGNEE_ARG, it) }
            taskFlow?.let { putBoolean(TASK_FLOW_ARG, it) }
            attachments?.let { putParcelableArrayList(ATTACHMENTS_ARG, it) }
            appSource?.let { putString(APP_SOURCE_ARG, it) }
        }
    }

}
