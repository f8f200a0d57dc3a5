/*
 * Runs a chat screen on top of BaseChatFragment and also acts as the callback for its contextual
 * action mode. It routes message-list, link and dialog events to presenter, actionModePresenter,
 * sendPresenter and linkPresenter, which it inherits. startActionMode expands the bottom sheet and
 * opens a support action mode with this fragment as the callback. setActionMenuModel invalidates
 * that mode, so onPrepareActionMode rebuilds the menu from the flags; finishActionMode collapses
 * the sheet and drops the mode. The keyboard sizes seen in setItems flow through emptyStateSubject
 * into a sampled subscription that shows or hides the input blocker and the record button.
 */
package com.obvolia.android.ui.chat.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.MetaInfo
import com.obvolia.android.models.server.BotKeyboard
import com.obvolia.android.ui.views.LinkTextView
import app.chat.viewstate.ActionModeMenuModel
import app.chat.viewstate.ChatNavigationData
import app.adapters.DialogCallbacks
import app.adapters.MessageCallbacks
import app.adapters.MessageItem
import app.extensions.withArguments
import net.obvolia.android.R
import app.adapter.model.AdapterDelegateBase
import app.adapter.model.ListItem3
import app.adapter.model.ListItem2
import adapterdelegates.HighlightAdapterDelegate
import app.chat5.LinkClickListener
import app.action.ActionAdapter
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class ChatViewFragment : BaseChatFragment(), ActionMode.Callback {

    // Emits whether the last message with a button list has none; drives the input blocker.
    private val emptyStateSubject: com.jakewharton.rxrelay2.PublishRelay<Boolean> = com.jakewharton.rxrelay2.PublishRelay.create()

    /**
     * Non-null exactly between startActionMode and finishActionMode. Several listener callbacks
     * read it to choose between toggling a selection and navigating.
     */
    private var actionMode: ActionMode? = null

    /**
     * Assigned only in setupBottomSheet. Until then setSheetExpanded does nothing because of its
     * safe calls.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Lazy, so the adapter and the actionModePresenter reference bound in its init are created on
     * first use, either in setupBottomSheet or in setMessageActions.
     */
    private val messageActionAdapter by lazy {
        ChatMessageAdapter()
    }

    /**
     * One lazily built instance. createChatFactory returns this same object on every call. The
     * link callbacks hand their Boolean "handled" result straight through from LinkClickListener.
     */
    private val messageEventListener by lazy {
        object : MessageCallbacks, LinkTextView.LinkListener {

            /**
             * Captures the value linkPresenter holds when the listener is first built.
             */
            private val linkClickListener = LinkClickListener(linkPresenter)

            override fun onUserClick(userId: Long) {
                presenter.deleteMessageLocally(userId)
            }

            override fun onMentionLongClick(mention: String): Boolean {
                return linkClickListener.onMentionLongClick(mention)
            }

            override fun onWebLinkClick(url: String): Boolean {
                return linkClickListener.onWebLinkClick(url)
            }

            override fun onMessageLongClick(messageId: Long) {
                presenter.resendMessage(messageId)
            }

            /**
             * While action mode is active, a tap toggles selection instead of navigating.
             * onLinkClick, onMessageReceived and onForward follow the same rule.
             */
            override fun onReplyTo(messageId: Long, replyMessageId: Long) {
                if (actionMode == null) {
                    presenter.openCard(replyMessageId)
                } else {
                    actionModePresenter.toggleSelection(messageId)
                }
            }

            override fun onCopy(messageId: Long) {
                presenter.scrollToServerMessage(messageId)
            }

            override fun onMentionClick(mention: String): Boolean {
                return linkClickListener.onMentionClick(mention)
            }

            override fun onPhoneLongClick(url: String): Boolean {
                return linkClickListener.onPhoneLongClick(url)
            }

            override fun onWebLinkLongClick(url: String): Boolean {
                return linkClickListener.onWebLinkLongClick(url)
            }

            override fun onPhoneClick(url: String): Boolean {
                return linkClickListener.onPhoneClick(url)
            }

            override fun onLinkClick(messageId: Long, link: String) {
                if (actionMode == null) {
                    presenter.openImage(link)
                } else {
                    actionModePresenter.toggleSelection(messageId)
                }
            }

            override fun onTagClick(source: String): Boolean {
                return linkClickListener.onTagClick(source)
            }

            override fun onEmailClick(email: String): Boolean {
                return linkClickListener.onEmailClick(email)
            }

            override fun onEmailLongClick(email: String): Boolean {
                return linkClickListener.onEmailLongClick(email)
            }

            override fun onMessageReceived(
                messageId: Long,
                attachmentUrl: String,
                meta: MetaInfo,
                author: String,
                date: Long
            ) {
                if (actionMode == null) {
                    presenter.openAttachment(messageId, attachmentUrl, meta, author, date)
                } else {
                    actionModePresenter.toggleSelection(messageId)
                }
            }

            /**
             * Outside action mode this only logs. Inside it, it toggles the selection.
             */
            override fun onRetry(messageId: Long) {
                Timber.d("onClick $messageId")
                if (actionMode != null) actionModePresenter.toggleSelection(messageId)
            }

            /**
             * Unlike the other handlers, this one toggles the selection whether or not actionMode
             * is set.
             */
            override fun onDelete(messageId: Long) {
                Timber.d("onLongClick $messageId")
                actionModePresenter.toggleSelection(messageId)
            }

            override fun onForward(messageId: Long, replyTo: Long) {
                if (actionMode != null) {
                    actionModePresenter.toggleSelection(messageId)
                } else {
                    presenter.openProfile(replyTo)
                }
            }

            /**
             * Sent to sendPresenter with no action-mode check, so bot keyboard answers work during
             * selection too.
             */
            override fun onBotKeyboard(key: BotKeyboard) {
                sendPresenter.sendBotKeyboardAnswer(key)
            }
        }
    }

    /**
     * Lazily built DialogCallbacks returned by createMessageFactory. Each callback only opens a
     * presenter destination.
     */
    private val audioRecordListener by lazy {
        object : DialogCallbacks {
            override fun onLoading() {
                presenter.openGroupSpace()
            }

            override fun onRetry() {
                presenter.openInviteLink()
            }

            override fun onItemRemoved(id: Long) {
                presenter.openCard(id)
            }

            override fun onItemSelected(id: Long) {
                presenter.openProfile(id)
            }
        }
    }

    /**
     * An inner class so its init can reach the outer fragment's actionModePresenter. Item clicks
     * in the sheet's list go to onActionSelected.
     */
    private inner class ChatMessageAdapter : AdapterDelegateBase() {
        init {
            delegatesManager.apply {
                addDelegate(HighlightAdapterDelegate())
                addDelegate(ActionAdapter(actionModePresenter::onActionSelected))
            }
        }
    }

    /**
     * Needs binding, so it runs from onViewCreated. It ties the behavior to the sheet view and
     * gives the sheet's action list its adapter.
     */
    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.dialogMessage.bottomSheet)
        binding.dialogMessage.actionsList.adapter = messageActionAdapter
    }

    override fun createMessageFactory(): DialogCallbacks = audioRecordListener

    override fun createChatFactory(): MessageCallbacks = messageEventListener

    /**
     * Replaces the rows shown in the bottom sheet's action list.
     */
    override fun setMessageActions(items: List<ListItem2>) = messageActionAdapter.updateItems(items)

    /**
     * Scrolls only after the base afterSendMessage has run, so the view ends on the newest
     * message.
     */
    override fun afterSendBotMessage() {
        afterSendMessage()
        scrollToLastPosition()
    }

    /**
     * Runs on every dismissal, including the finish() call in finishActionMode and a user closing
     * the bar. Either way the presenter learns that selection ended.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        actionModePresenter.exitActionMode()
    }

    /**
     * Inflates the full menu. onPrepareActionMode then trims it according to actionMenuModel.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        mode?.menuInflater?.inflate(R.menu.chat_action_mode_menu, menu)
        return true
    }

    /**
     * Order matters here. finish() triggers onDestroyActionMode while the field is still set, and
     * the field is cleared only afterwards.
     */
    override fun finishActionMode() {
        setSheetExpanded(false)
        actionMode?.finish()
        this.actionMode = null
        Timber.d("finish action mode")
    }

    /**
     * Removes the add-card button and sets the text field's left margin from a dimension resource,
     * so the field starts where the button used to be.
     */
    override fun hideCardButtons() {
        binding.sendMessageBlock.apply {
            addCard.visibility = View.GONE
            val params = messageText.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin =
                resources.getDimensionPixelSize(R.dimen.tgz_send_message_margin_left)
        }
    }

    /**
     * Undoes the dimming from showMessageActionForm by restoring full opacity and re-enabling the
     * add-card button.
     */
    override fun hideMessageActionForm() {
        super.hideMessageActionForm()
        binding.sendMessageBlock.addCard.apply {
            alpha = 1f
            isEnabled = true
        }
    }

    /**
     * Expanding goes with starting action mode and collapsing goes with finishing it.
     */
    private fun setSheetExpanded(isExpanded: Boolean) {
        if (isExpanded) {
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        } else {
            bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }

    /**
     * Dispatches each menu id to the matching actionModePresenter call. It returns true for any
     * item, unknown ids included, so every click counts as consumed.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_delete -> actionModePresenter.confirmDelete()
            R.id.action_forward -> actionModePresenter.openChatPicker()
            R.id.action_edit -> actionModePresenter.replySelected()
            R.id.action_copy -> actionModePresenter.copySelectedText(true)
            R.id.action_reply -> actionModePresenter.forwardSelected()
        }
        return true
    }

    /**
     * Clearing and re-inflating first brings back items removed on an earlier pass. For example,
     * with only showEditButton false, every item except edit remains.
     */
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        menu?.clear()
        mode?.menuInflater?.inflate(R.menu.chat_action_mode_menu, menu)
        menu?.apply {
            if (!actionMenuModel.showEditButton) removeItem(R.id.action_edit)
            if (!actionMenuModel.showForwardButton) removeItem(R.id.action_forward)
            if (!actionMenuModel.showReplyButton) removeItem(R.id.action_reply)
            if (!actionMenuModel.showDeleteButton) removeItem(R.id.action_delete)
        }
        return true
    }

    /**
     * Clears the chat messages each time the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        presenter.clearChatMessages()
    }

    /**
     * invalidate() makes the mode call onPrepareActionMode again, so the new flags reach the menu.
     * Outside action mode the model is only stored.
     */
    override fun setActionMenuModel(model: ActionModeMenuModel) {
        super.setActionMenuModel(model)
        actionMode?.invalidate()
    }

    /**
     * Has no effect unless action mode is active.
     */
    override fun setActionModeTitle(title: String) {
        actionMode?.title = title
    }

    /**
     * After the base class stores the list, the keyboard size of the last MessageItem that has a
     * keyboard is checked.
     */
    override fun setItems(list: List<ListItem3>) {
        super.setItems(list)

        // Example: keyboard sizes [3, null, 0] become [3, 0], the last is 0, and true is emitted.
        // If no item has a keyboard, nothing is emitted and the blocker keeps its previous state.
        list.filterIsInstance<MessageItem>()
            .map {
                it.extra.keyboard?.size
            }
            .mapNotNull { it }
            .lastOrNull()?.let {
                emptyStateSubject.accept(it == 0)
            }
    }

    /**
     * Dims the add-card button to 0.4 alpha and disables it while the form is shown.
     * hideMessageActionForm reverses this.
     */
    override fun showMessageActionForm(title: String, subtitle: String, attach: AttachmentModel?) {
        super.showMessageActionForm(title, subtitle, attach)
        binding.sendMessageBlock.addCard.apply {
            alpha = 0.4f
            isEnabled = false
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the input row's space while the inactive plank is shown.
     */
    override fun setActive(active: Boolean) {
        binding.apply {
            sendMessageBlock.layout.visibility = if (!active) View.INVISIBLE else View.VISIBLE
            inactivePlank.visibility = if (active) View.GONE else View.VISIBLE
        }
    }

    /**
     * The host must be an AppCompatActivity or the cast throws. startSupportActionMode may return
     * null, and the safe calls elsewhere allow for that.
     */
    override fun startActionMode() {
        setSheetExpanded(true)
        actionMode = (activity as AppCompatActivity).startSupportActionMode(this)
        Timber.d("start action mode")
    }

    override fun updateActionMenuModel(showDeleteButton: Boolean) {
        // copy() keeps the other flags. Going through setActionMenuModel makes the change reach
        // the open menu.
        setActionMenuModel(actionMenuModel.copy(showDeleteButton = showDeleteButton))
    }

    /**
     * Sets up the view in three steps: the add-card click handler, the bottom sheet, and the
     * subscription to the empty-keyboard state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            sendMessageBlock.addCard.setOnClickListener {
                presenter.openCreateCard()
            }
            setupBottomSheet()
            // sample emits at most the latest value once per second, so bursts of setItems calls
            // collapse into one. distinctUntilChanged skips repeats. observeOn returns the work to
            // the main thread, because sample delivers on the computation scheduler. The
            // subscription goes into the inherited disposables, and errors are logged.
            disposables.add(
                emptyStateSubject.sample(1L, TimeUnit.SECONDS)
                    .distinctUntilChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ isEmpty: Boolean ->
                        blockInput.visibility = if (isEmpty) View.VISIBLE else View.GONE
                        // The record button only shows while neither the action block nor the send button is visible.
                        recordAudioView.visibility =
                            if (isEmpty && recordAudioView.tag == null &&
                                (sendMessageBlock.messageActionBlock.root.visibility != View.VISIBLE && sendMessageBlock.sendMessage.visibility != View.VISIBLE)
                            ) {
                                View.VISIBLE
                            } else View.GONE
                    }, Timber.Forest::e)
            )
        }

    }

    companion object {
        /**
         * Builds the fragment with the navigation data stored in its arguments under the key
         * "CHAT_NAVIGATION_DATA".
         */
        fun create(chatNavigationData: ChatNavigationData): ChatViewFragment =
            ChatViewFragment().withArguments {
                putParcelable("CHAT_NAVIGATION_DATA", chatNavigationData)
            }
    }
}
