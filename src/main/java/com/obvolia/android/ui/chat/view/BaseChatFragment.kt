/*
 * Drives a chat screen. It implements the view interfaces of ten Moxy presenters, forwards UI
 * events to them, and applies their view commands to the ChatFragmentBinding. UI events include
 * send and attach taps, debounced text changes, list scrolling, mention queries and picker
 * results. In onCreate it injects the chat-fragment component from ComponentManager. onViewCreated
 * wires the list, mentions, buttons, recorder, text watcher and pickers. onResume and onPause
 * start and stop loading observation, restore and save the draft, and register and unregister the
 * keyboard callback. Subclasses supply the two callback factories the message adapter needs.
 * Scroll subscriptions outlive the view, and the text-watcher subscription does not.
 */
package com.obvolia.android.ui.chat.view

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.adapter.model.ListItem3
import com.obvolia.android.models.ui.MentionModel
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.adapters.ChatMessageAdapter
import app.adapters.DialogCallbacks
import app.adapters.MentionAdapter
import app.adapters.MessageCallbacks
import app.attachments2.AttachmentFiles
import app.attachments2.FileType
import app.attachments2.FileUtils
import app.attachments2.ImageLoader
import app.attachments2.KeyboardVisibilityListener
import app.chat.viewstate.ActionModeMenuModel
import app.chat.viewstate.ChatNavigationData
import app.dialogs.DialogFactory
import app.emoji.model.ConfirmDialogFragment
import app.emoji.model.HostAwareFragment
import app.emoji.model.ProgressDialogFragment
import app.extensions.KeyboardUtils
import app.extensions.ViewBindingProperty
import app.extensions.getEditTextValue
import app.extensions.setClickListener
import app.extensions.showDialog
import app.extensions.showFragmentToastRes
import app.extensions.showFragmentToastText
import app.intent.FilteredImagesContract
import app.models.attachment.UiAttachmentInfo
import app.models.attachment.UiChatAttachmentInfo
import app.navigation.Direction
import app.scroll.ScrollBottomListener
import app.scroll.ScrollOffsetListener
import scroll.ScrollPaginator
import app.ui.views.DetailCardView
import com.jakewharton.rxbinding3.widget.textChanges
import androidx.activity.result.ActivityResultLauncher
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.app.GlideApp
import app.ui.binding.BlockSendMessageBinding
import app.ui.binding.ChatFragmentBinding as FragmentChatBinding
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.ui.ImagePreview
import com.obvolia.android.ui.audio.AudioPresenter
import com.obvolia.android.ui.audio.AudioView
import com.obvolia.android.ui.chat.presenter.ActionModePresenter
import com.obvolia.android.ui.chat.presenter.ChatFragmentPresenter
import com.obvolia.android.ui.chat.presenter.ChatSendPresenter
import com.obvolia.android.ui.chat.presenter.MentionPresenter
import com.obvolia.android.ui.common.ISelectFileView
import com.obvolia.android.ui.common.ObserveMediaView
import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter
import com.obvolia.android.ui.common.presenter.ObserveVideoPresenter
import com.obvolia.android.ui.common.presenter.SelectFilePresenter
import com.obvolia.android.ui.link.presenter.LinkPresenter
import com.obvolia.android.ui.link.view.ILinkView
import com.obvolia.android.ui.photoview.presenter.ImageViewPresenter
import com.obvolia.android.ui.photoview.view.IImageView
import com.obvolia.android.ui.share.selectchat.view.SelectChatDialogFragment
import com.obvolia.android.ui.views.RecordAudioView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import moxy.presenter.InjectPresenter
import net.obvolia.android.R
import java.util.concurrent.TimeUnit
import timber.log.Timber

abstract class BaseChatFragment : HostAwareFragment(R.layout.fragment_chat),
        IChatFragmentView,
        IChatSendView,
        ObserveMediaView,
        ISelectFileView,
        IActionModeView,
        IMentionView,
        SelectAttachmentTypeDialog.SelectAttachmentTypeListener,
        QueryTokenReceiver,
        SelectChatDialogFragment.ChatSelectionListener,
        SuggestionsVisibilityManager,
        ConfirmDialogFragment.Listener,
        ILinkView,
        IImageView,
        AudioView {

    @InjectPresenter
    lateinit var presenter: ChatFragmentPresenter


    @InjectPresenter
    lateinit var sendPresenter: ChatSendPresenter


    @InjectPresenter
    lateinit var actionModePresenter: ActionModePresenter

    @InjectPresenter
    lateinit var mentionsPresenter: MentionPresenter

    @InjectPresenter
    lateinit var observeImagePresenter: ObserveMediaPresenter

    @InjectPresenter
    lateinit var observeVideoPresenter: ObserveVideoPresenter


    @InjectPresenter
    lateinit var selectFilePresenter: SelectFilePresenter


    @InjectPresenter
    lateinit var imageViewPresenter: ImageViewPresenter


    @InjectPresenter
    lateinit var linkPresenter: LinkPresenter

    @InjectPresenter
    lateinit var audioPresenter: AudioPresenter


    /**
     * Only setActionMenuModel can replace this, so subclasses get read-only access to the latest
     * model a presenter pushed.
     */
    protected var actionMenuModel = ActionModeMenuModel()
        private set


    /**
     * Bound to the fragment's view, which the HostAwareFragment constructor inflates from
     * R.layout.fragment_chat. Every view access in this class goes through it.
     */
    protected val binding: FragmentChatBinding by ViewBindingProperty(FragmentChatBinding::bind)


    /**
     * Re-read from the arguments Bundle on every access under the key "CHAT_NAVIGATION_DATA". Both
     * requireArguments and the !! throw when the arguments or that entry are missing. onCreate
     * reads it before super.onCreate, so the arguments must be set when the fragment is created.
     */
    private val chatNavigationData: ChatNavigationData
        get() = requireArguments().getParcelable<ChatNavigationData>("CHAT_NAVIGATION_DATA")!!

    /**
     * Assigned only in setupChatList during onViewCreated. scrollToLastPosition, onCriticalError
     * and setItems read it, so they must not run before the view exists.
     */
    private lateinit var chatMessagesAdapter: ChatMessageAdapter

    /**
     * Stays null until onViewCreated registers the filtered-images contract. The image-picker
     * callback uses a safe call, so a selection arriving earlier launches nothing.
     */
    private var mediaPickerLauncher: ActivityResultLauncher<List<String>>? = null

    /**
     * Called when a row of the mention suggestion list is tapped. The chosen MentionModel becomes
     * a mention token in the message field.
     */
    private val mentionAdapter = MentionAdapter {
        Timber.d("selected = $it")
        with(binding.sendMessageBlock.messageText) {
            // A space goes after insertMention(it) so that further typing starts a new word instead of
            // extending the mention.
            insertMention(it)
            text.append(' ')
        }
    }


    /**
     * Registered in onResume and unregistered in onPause. While registered, the message cursor is
     * shown only when the keyboard reports visible.
     */
    private val keyboardVisibilityListener = KeyboardVisibilityListener.Callback {
        applyCursorVisibility(it)
    }


    /**
     * Deferred because requireActivity throws while the fragment is detached. The RxPermissions
     * instance is built on first use and then reused for every save, share and image-viewer
     * request.
     */
    private val dialogHelperLazy = lazy {
        com.tbruyelle.rxpermissions2.RxPermissions(requireActivity())
    }


    private val dialogHelper: com.tbruyelle.rxpermissions2.RxPermissions
        get() = dialogHelperLazy.value


    /**
     * Holds the scroll subscriptions. It is disposed only in onDestroy, not when
     * the view is destroyed.
     */
    protected val disposables = CompositeDisposable()

    /**
     * Holds the text-watcher subscription. It is cleared in onDestroyView.
     */
    private val viewDisposables = CompositeDisposable()

    /**
     * delegate to create [ChatMessageAdapter]
     */
    abstract fun createMessageFactory(): DialogCallbacks

    /**
     * delegate to create [ChatMessageAdapter]
     */
    abstract fun createChatFactory(): MessageCallbacks

    /**
     * Open so subclasses can change it. For chat id 42 it returns "CHAT:42", and both observe
     * presenters are configured with this tag.
     */
    open fun observerTag(): String {
        return "CHAT:" + chatNavigationData.chatId
    }

    /**
     * The provideX methods are what the PresentersBinder calls to obtain presenters. Each plain
     * one returns the property it names, so that property must be set before the binder asks for
     * it.
     */
    fun provideActionModePresenter(): ActionModePresenter {
        return actionModePresenter
    }

    fun provideAudioPresenter(): AudioPresenter {
        return audioPresenter
    }

    fun providePresenter(): ChatFragmentPresenter {
        return presenter
    }

    fun provideImageViewPresenter(): ImageViewPresenter {
        return imageViewPresenter
    }

    fun provideLinkPresenter(): LinkPresenter {
        return linkPresenter
    }

    fun provideMentionPresenter(): MentionPresenter {
        return mentionsPresenter
    }

    /**
     * Every call runs configure(false, observerTag()) again on the same instance before returning
     * it.
     */
    fun provideObserveImagePresenter(): ObserveMediaPresenter {
        return observeImagePresenter.apply { configure(false, observerTag()) }
    }

    fun provideObserveVideoPresenter(): ObserveVideoPresenter {
        return observeVideoPresenter.apply { configure(false, observerTag()) }
    }

    fun provideSendPresenter(): ChatSendPresenter {
        return sendPresenter
    }


    /**
     * The parameterless permission request does not show a dialog. It goes straight to the file
     * picker.
     */
    override fun openPermissionDialog() {
        selectFilePresenter.launchFilePicker()
    }

    override fun showError(error: Int) {
        showFragmentToastRes(error)
    }

    override fun showToast(resId: Int) {
        showFragmentToastRes(resId)
    }

    /**
     * Asks first, and the chosen action runs only after OK. The action string "ACTION_SHARE"
     * shares the attachment, and any other value saves it. Cancel only closes the dialog.
     */
    override fun openPermissionDialog(action: String, attachment: UiAttachmentInfo) {
        AlertDialog.Builder(requireContext())
                .setMessage(R.string.photoview_request_permission)
                .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, which: Int ->
                    val isShareAction = action == "ACTION_SHARE"

                    if (isShareAction) {
                        shareAttachment(attachment)
                    } else {
                        saveAttachment(attachment)
                    }
                    dialog.dismiss()
                }
                .setNegativeButton(android.R.string.no) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
    }

    override fun showError(error: String) {
        showFragmentToastText(error)
    }

    override fun showToast(text: String) {
        showFragmentToastText(text)
    }

    /**
     * Does nothing while the fragment has no context, for example after it is detached.
     */
    private fun saveAttachment(attachment: UiAttachmentInfo) {
        context?.let {
            imageViewPresenter.requestSaveImage(it, dialogHelper, attachment)
        }
    }

    /**
     * Runs later from a runnable posted by scrollToEnd, by which time the view or adapter may no
     * longer be usable. Any exception is therefore logged instead of thrown. On an empty adapter
     * the target position is -1.
     */
    private fun scrollToLastItem() {
        try {
            binding.chatList.scrollToPosition(chatMessagesAdapter.itemCount - 1)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun shareAttachment(attachment: UiAttachmentInfo) {
        context?.let {
            imageViewPresenter.requestShareImage(it, dialogHelper, attachment)
        }
    }

    /**
     * Same scroll as scrollToLastItem but without the exception guard. setItems calls it directly.
     */
    fun scrollToLastPosition() {
        binding.chatList.scrollToPosition(chatMessagesAdapter.itemCount - 1)
    }

    /**
     * After a send, the list moves to the newest message and any message selection mode is closed.
     */
    override fun afterSendMessage() {
        presenter.scrollToLatest()
        actionModePresenter.exitActionMode()

    }

    /**
     * Cancelling first also drops the pending end action of an animation still running, because
     * ViewPropertyAnimator runs withEndAction only when an animation ends normally. Without this,
     * a quick on-off toggle could apply the older layout after the newer one. With true, the
     * add-file button shrinks to zero over 100 ms and then the send layout replaces it. With
     * false, the send button shrinks and the add-file and record layout returns.
     */
    override fun animateSendToggle(isSendEnabled: Boolean) {
        Timber.d("sendButton animateSendToggle=$isSendEnabled")
        val blockSendMessage = binding.sendMessageBlock
        val recordAudioView = binding.recordAudioView

        blockSendMessage.sendMessage.animate().cancel()
        blockSendMessage.addFile.animate().cancel()
        recordAudioView.animate().cancel()

        if (isSendEnabled) {
            blockSendMessage
                    .addFile
                    .animate()
                    .scaleY(0f)
                    .scaleX(0f)
                    .setDuration(100)
                    .withEndAction {
                        showSendButtonLayout(blockSendMessage, recordAudioView)
                    }
                    .start()
        } else {
            blockSendMessage
                    .sendMessage
                    .animate()
                    .scaleY(0f)
                    .scaleX(0f)
                    .setDuration(100)
                    .withEndAction {
                        showRecordAudioLayout(blockSendMessage, recordAudioView)

                    }
                    .start()
        }
    }

    /**
     * The shrink animation leaves the send button at scale 0, so it is reset to 1 before being
     * shown. The add-file button is left shrunk but GONE, and showRecordAudioLayout restores it.
     */
    private fun showSendButtonLayout(blockSendMessage: BlockSendMessageBinding, recordAudioView: RecordAudioView) {
        blockSendMessage.sendMessage.scaleY = 1f
        blockSendMessage.sendMessage.scaleX = 1f

        blockSendMessage.sendMessage.visibility = View.VISIBLE
        blockSendMessage.addFile.visibility = View.GONE
        recordAudioView.visibility = View.GONE
    }

    /**
     * Mirrors showSendButtonLayout. The add-file button gets its scale back, and the send button,
     * left at scale 0 by the animation, is simply hidden.
     */
    private fun showRecordAudioLayout(blockSendMessage: BlockSendMessageBinding, recordAudioView: RecordAudioView) {
        blockSendMessage.sendMessage.visibility = View.GONE
        blockSendMessage.addFile.scaleY = 1f
        blockSendMessage.addFile.scaleX = 1f

        blockSendMessage.addFile.visibility = View.VISIBLE
        recordAudioView.visibility = View.VISIBLE
    }


    override fun closeChat() {
        activity?.finish()
    }

    /**
     * The spyglass edit text asks this to learn whether suggestions are showing. The answer is
     * just the visibility of the mention container.
     */
    override fun isDisplayingSuggestions(): Boolean {
        return binding.viewMentions.container.visibility == View.VISIBLE
    }

    /**
     * Picked files go to the send presenter by URI alone; the chosen FileType is not passed on.
     */
    override fun handlePaths(uris: List<Uri>, usersChoice: FileType) {
        sendPresenter.sendAttachments(uris)
    }


    override fun hideCardButtons() = Unit

    override fun hideMessageActionForm() {
        binding.sendMessageBlock.messageActionBlock.root.visibility = View.GONE
    }

    /**
     * Dismisses only when the fragment under the tag is a ProgressDialogFragment. A missing tag or
     * a fragment of another type is ignored.
     */
    override fun hideProgressDialog(tag: String) {
        childFragmentManager.findFragmentByTag(tag)
                ?.let { it as? ProgressDialogFragment }
                ?.dismiss()
    }

    /**
     * Restores full alpha and enabled state before hiding, so the button does not keep the dimmed
     * state that showSendButtonAndEnable may have set.
     */
    override fun hideSendButton() = with(binding.sendMessageBlock.sendMessage) {
        alpha = 1f
        isEnabled = true
        visibility = View.GONE
    }

    /**
     * The presenter is told about the query only when the message text ends with the keywords.
     * Typing at the end of the text qualifies, and editing earlier in the text does not. The
     * suggestions themselves arrive later through showMentionList. The returned list names the
     * single bucket "bucket".
     */
    override fun onQueryReceived(queryToken: QueryToken): List<String> {
        Timber.d("onQueryReceived token = ${queryToken.keywords}")
        if (binding.sendMessageBlock.messageText.getText().endsWith(queryToken.keywords))
            mentionsPresenter.onMentionChanged(queryToken.keywords)
        return mutableListOf("bucket")
    }

    /**
     * Must run after setupChatList. That method clears every scroll listener and sets the
     * LinearLayoutManager these casts need. Each call adds three more listeners and subscriptions,
     * all kept in disposables until onDestroy. Paging in the AFTER direction calls clearSyncState,
     * and any other direction calls clearSyncAll. distinctUntilChanged passes only changes of the
     * bottom and offset states to the presenter, not every scroll event.
     */
    override fun initScrollListeners() {
        val chatList = binding.chatList
        val paginator = ScrollPaginator(chatList.getLayoutManager() as LinearLayoutManager)
        chatList.addOnScrollListener(paginator)

        // load more
        paginator.stateChanges()
                .subscribe { direction ->
                    if (direction == Direction.AFTER) {
                        presenter.clearSyncState()
                    } else {
                        presenter.clearSyncAll()
                    }
                }
                .addTo(disposables)

        val scrollBottomListener = ScrollBottomListener()
        chatList.addOnScrollListener(scrollBottomListener)

        scrollBottomListener.bottomEvents()
                .distinctUntilChanged()
                .subscribe(presenter::onScrolledToEnd)
                .addTo(disposables)


        val scrollOffsetListener = ScrollOffsetListener(2,
                chatList.layoutManager as LinearLayoutManager)

        chatList.addOnScrollListener(scrollOffsetListener)

        scrollOffsetListener.offsetEvents()
                .distinctUntilChanged()
                .subscribe(presenter::onScrolledToBottomWithOffset)
                .addTo(disposables)
    }

    override fun onChatSelected(chatId: Long) {
        actionModePresenter.forwardToChat(chatId)
    }

    /**
     * Without saved state, any component cached for this chat id is cleared, so a fresh screen
     * gets a new component. A recreated screen keeps the existing one. Injection runs before
     * super.onCreate, so injected members are set by the time the superclass's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            ComponentManager.instance().clearChatFragmentComponent(chatNavigationData.chatId)
        }
        ComponentManager.instance().createChatFragmentComponent(chatNavigationData).inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * The toast is always shown. The inline error text replaces the progress bar only when the
     * adapter has no items, so messages already on screen stay visible.
     */
    override fun onCriticalError(error: String) {
        showFragmentToastText(error)
        if (chatMessagesAdapter.itemCount == 0) {
            binding.statusBlock.progressBar.visibility = View.GONE
            val errorView = binding.statusBlock.errorText
            errorView.visibility = View.VISIBLE
            errorView.text = error
        }
    }

    /**
     * clear, not dispose, keeps viewDisposables usable for the subscription setupMessageWatcher
     * adds when the view is created again.
     */
    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    /**
     * After dispose, disposables cannot hold new subscriptions. The chat component is dropped only
     * when the activity is finishing, so a configuration change keeps it for the recreated
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        if (activity?.isFinishing == true) {
            ComponentManager.instance().clearChatFragmentComponent(chatNavigationData.chatId)
        }
    }

    /**
     * The current text is saved as the draft every time the screen leaves the foreground, and
     * onResume asks the send presenter to restore it. The recorder is released here as well.
     */
    override fun onPause() {
        super.onPause()
        binding.recordAudioView.release()
        sendPresenter.saveDraft(binding.sendMessageBlock.messageText.text.toString())
        presenter.clearAll()
        KeyboardVisibilityListener.unregister(keyboardVisibilityListener)
    }

    /**
     * Undoes onPause in reverse: loading observation starts again, the draft comes back, and the
     * keyboard callback is registered.
     */
    override fun onResume() {
        super.onResume()
        presenter.observeLoading()
        sendPresenter.restoreDraft()
        KeyboardVisibilityListener.register(activity, keyboardVisibilityListener)
    }

    override fun onSelectFileType() {
        selectFilePresenter.launchFilePicker()
    }

    override fun onSelectImageType() {
        observeImagePresenter.launchPicker()
    }

    override fun onSelectVideoType() {
        observeVideoPresenter.launchVideoCapture()
    }

    /**
     * The list must be set up before initScrollListeners can run, and the text watcher needs the
     * send presenter already bound. The result launcher is registered here, before the fragment is
     * started, because registerForActivityResult must be called before that point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMentionList()
        setupChatList()
        setupClickListeners()
        setupRecordAudio()
        setupMessageWatcher()

        binding.also {
            it.viewChatFab.scrollToBottom.hide()
        }

        presenter.observeChatInfo()
        presenter.loadChatInfo()

        with(binding.sendMessageBlock.messageActionBlock) {
            closeMessageAction.setClickListener {
                sendPresenter.resetAfterSend()
            }
        }

        // Files picked through the text picker are classified from their URI. When the fragment is
        // detached, or no type is found, they are sent as FILE.
        selectFilePresenter.pickTextFromFragment(this) { uri: String ->
            val type: FileType = context?.let { AttachmentFiles.attachmentTypeOf(Uri.parse(uri), it) } ?: FileType.FILE
            sendPresenter.sendFile(uri, type)
        }

        // Images are not sent straight away. The selected URIs go through the
        // FilteredImagesContract launcher, and only its result reaches addSelectedImages.
        observeImagePresenter.bindFragmentListCallback(this, { selectedImages: List<String> ->
            mediaPickerLauncher?.launch(selectedImages)
        })

        observeVideoPresenter.bindFragmentCallback(this, { videoPickerUri: String ->
            sendPresenter.sendFile(videoPickerUri, FileType.VIDEO)
        })


        mediaPickerLauncher = registerForActivityResult(FilteredImagesContract()) {
            addSelectedImages(it)
        }
    }

    override fun openFilePicker() {
        selectFilePresenter.launchFilePicker()
    }

    override fun openImage(attachment: UiChatAttachmentInfo) {
        ChatImageViewer.create(context, chatNavigationData.chatId, imageViewPresenter, dialogHelper,
                attachment, binding.fakeStfalconImage)
    }

    /**
     * The gallery overlay's save and share actions wrap the bare link in a UiAttachmentInfo that
     * carries only the link. Nothing is shown while the fragment has no context.
     */
    override fun openSingleImage(link: String) {
        context?.also { context ->
            val detailCard = DetailCardView(context).apply {
                setOnSave {
                    imageViewPresenter.requestSaveImage(context, dialogHelper,
                            UiAttachmentInfo(link = link))
                }
                setOnShare {
                    imageViewPresenter.requestShareImage(context, dialogHelper,
                            UiAttachmentInfo(link = link))
                }
            }
            ImageLoader.createGalleryBuilder(context = context,
                    images = listOf(link),
                    customImageView = binding.fakeStfalconImage, overlayView = detailCard)
                    .show()
        }
    }

    override fun openUrlActivity(intent: Intent) {
        startActivity(intent)
    }

    override fun displaySuggestions(display: Boolean) {
        mentionsPresenter.showMentions(display)
    }

    override fun onConfirmResult(tag: String) {
        actionModePresenter.onConfirmResult(tag)
    }

    override fun saveImageSuccess(uri: Uri) {
        showFragmentToastText(getString(R.string.photoview_save_success, uri.path))
    }

    /**
     * Posted on the list itself so that it runs after the given delay in milliseconds.
     */
    override fun scrollToEnd(delay: Long) {
        binding.chatList.postDelayed({
            scrollToLastItem()
        }, delay)
    }

    /**
     * The target row is placed one third of the keyboard height from the top of the list. A 900 px
     * keyboard gives a 300 px offset, and without a context the offset is 0.
     */
    override fun scrollToMessage(position: Int) {
        if (binding.chatList.layoutManager != null) {
            (binding.chatList.layoutManager as LinearLayoutManager)
                    .apply { scrollToPositionWithOffset(position, (context?.let { KeyboardUtils.getKeyboardHeight(it) } ?: 0) / 3) }
        }
    }

    override fun setActionMenuModel(model: ActionModeMenuModel) {
        actionMenuModel = model
    }


    /**
     * The loading-row check runs on the incoming list before the adapter takes it. When it is
     * true, the list jumps to its last position. The error text is hidden only for a non-empty
     * list, and the pull-to-refresh spinner is always stopped.
     */
    @Synchronized
    override fun setItems(list: List<ListItem3>) {
        val isListEmpty = chatMessagesAdapter.needsLoadingRow(list)
        chatMessagesAdapter.updateItems(list)
        with(binding.statusBlock.errorText) {
            if (list.isNotEmpty()) visibility = View.GONE
        }
        if (isListEmpty) {
            scrollToLastPosition()
        }
        binding.swipeRefresh.isRefreshing = false
    }

    override fun setLoadingListEnabled(enabled: Boolean) {
        binding.statusBlock.progressBar.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Writes only when the text differs, so an equal value does not reset the cursor or start
     * another textChanges emission. After a write, the cursor moves to the end. The recorder shows
     * only while the input block is visible and the text is empty. For "hi" it is hidden and its
     * tag becomes "hi".
     */
    override fun setMessageText(text: String) {
        val blockSendMessageBinding = binding.sendMessageBlock
        if (blockSendMessageBinding.messageText.getText().toString() != text) {
            blockSendMessageBinding.messageText.setText(text)
            blockSendMessageBinding.messageText.setSelection(text.length)
        }

        if (binding.blockInput.visibility == View.VISIBLE) {
            with(binding.recordAudioView) {
                visibility = if (text.isEmpty()) View.VISIBLE else View.GONE
                if (text.isNotEmpty()) tag = text
            }
        }
    }

    override fun setSelectedItems(ids: Set<Long>) {
        Timber.d("selected items count = ${ids.count()}")
        presenter.setSelectedIds(ids)
    }

    override fun share(shareIntent: Intent) {
        startActivity(Intent.createChooser(shareIntent, getString(R.string.photoview_share_title)))
    }

    /**
     * The recorder follows the add-file button, but only while the input block is visible.
     * Otherwise it stays GONE even when show is true.
     */
    override fun showAddFileButton(show: Boolean) {
        Timber.d("sendButton showAddFileButton=$show")
        val addFileButton = binding.sendMessageBlock.addFile
        addFileButton.visibility = if (show) View.VISIBLE else View.GONE
        with(binding.recordAudioView) {
            visibility = if (show && binding.blockInput.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }
    }

    override fun showChatSelection() {
        SelectChatDialogFragment().show(childFragmentManager, "tag")
    }

    override fun showConfirmDialog(message: String, tag: String) {
        ConfirmDialogFragment.create(getString(R.string.confirm_dialog_title), message,
                tag = tag)
                .show(childFragmentManager, tag)
    }

    override fun showKeyboard() {
        activity?.let {
            KeyboardUtils.showKeyboard(it, binding.sendMessageBlock.messageText)
        }
    }

    override fun showMentionList(list: List<MentionModel>) {
        mentionAdapter.setItems(list)
    }

    /**
     * The spinner and the mention list take turns, so exactly one of them is visible.
     */
    override fun showMentionLoadingProgress(enabled: Boolean) {
        binding.viewMentions.apply {
            mentionProgress.visibility = if (enabled) View.VISIBLE else View.GONE
            mentions.visibility = if (enabled) View.GONE else View.VISIBLE
        }
    }

    override fun showMentionWrapper(enabled: Boolean) {
        Timber.d("mention showMentionWrapper enabled=$enabled")
        binding.viewMentions.container.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Images and videos get their tiny preview through Glide. Audio hides the preview. Any other
     * file shows an icon chosen by its normalized extension. With no attachment, the preview stays
     * hidden.
     */
    override fun showMessageActionForm(title: String, subtitle: String, attach: AttachmentModel?) {
        val actionMessageBinding = binding.sendMessageBlock.messageActionBlock
        actionMessageBinding.also {
            it.root.visibility = View.VISIBLE
            it.messageActionTitle.text = title
            it.messageActionSubTitle.text = subtitle
            it.imagePreview.visibility = if (attach != null) View.VISIBLE else View.GONE
        }

        if (attach != null) {
            if (AttachmentFiles.isImage(attach.meta, attach.url) ||
                    AttachmentFiles.isVideo(attach.meta, attach.url)) {
                val preview = ImagePreview.fromAttachmentModel(attach)
                GlideApp.with(this)
                        .load(preview.tinyPreviewUrl)
                        .into(actionMessageBinding.imagePreview)
            } else {
                if (AttachmentFiles.isAudio(attach.meta, attach.url)) {
                    actionMessageBinding.imagePreview.visibility = View.GONE
                } else {
                    actionMessageBinding.imagePreview.setImageResource(AttachmentFiles.getFileIconRes(
                            FileUtils.normalizeExtension(attach.meta.file)))
                }
            }
        }
    }

    /**
     * While loading, the spinner replaces both the send and add-file buttons. Afterwards both
     * buttons come back VISIBLE.
     */
    override fun showMessageSendLoading(enabled: Boolean) {
        val blockSendMessageBinding = binding.sendMessageBlock
        blockSendMessageBinding.also {
            it.sendMessage.visibility = if (enabled) View.GONE else View.VISIBLE
            it.addFile.visibility = if (enabled) View.GONE else View.VISIBLE
            it.sendMessageLoading.visibility = if (enabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * At most one dialog per tag: a tag already present in the child fragment manager makes this a
     * no-op.
     */
    override fun showProgressDialog(message: Int, tag: String) {
        val fragmentManager = childFragmentManager
        if (fragmentManager.findFragmentByTag(tag) != null) {
            return
        }

        val msg = getString(message)
        ProgressDialogFragment.newInstance(msg).show(fragmentManager, tag)
    }

    /**
     * The badge shows only when the button is shown and the count is positive. Its text is updated
     * in every case, so a count of 0 still writes "0".
     */
    override fun showScrollToBottomButton(show: Boolean, unreadCount: Int) {
        val chatFabBinding = binding.viewChatFab
        chatFabBinding.also {
            it.unreadCountView.visibility = if (show && unreadCount > 0) View.VISIBLE else View.GONE
            it.unreadCountView.text = unreadCount.toString()

            if (show) {
                it.scrollToBottom.show()
            } else {
                it.scrollToBottom.hide()
            }
        }
    }

    override fun showSelectAttachmentTypeDialog() {
        SelectAttachmentTypeDialog.newInstance()
                .show(childFragmentManager, "AttachmentTypeDialog")
    }

    /**
     * The button is enabled when empty messages are allowed or the text is not blank. With "  "
     * and canSendEmptyMessage false, it is shown disabled at alpha 0.4. The scale reset undoes any
     * shrink left by animateSendToggle.
     */
    override fun showSendButtonAndEnable(canSendEmptyMessage: Boolean) {
        Timber.d("sendButton canSendEmptyMessage=$canSendEmptyMessage")
        val enabled = if (canSendEmptyMessage) {
            true
        } else {
            !binding.sendMessageBlock.messageText.getText().isBlank()
        }
        val alpha = if (enabled) 1.0f else 0.4f

        val sendButton = binding.sendMessageBlock.sendMessage

        sendButton.scaleX = 1f
        sendButton.scaleY = 1f

        sendButton.visibility = View.VISIBLE
        sendButton.isEnabled = enabled
        sendButton.alpha = alpha
    }

    override fun showWarning(message: String) {
        showDialog(DialogFactory.messageInfoDialog(message), parentFragmentManager, null)
    }

    override fun toggleAudio(id: Long, url: String) {
        audioPresenter.togglePlayback(id, url)
    }

    override fun toggleAudioVisibility(visible: Boolean) {
        binding.recordAudioView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setupClickListeners() {
        with(binding.sendMessageBlock) {
            sendMessage.setClickListener {
                sendPresenter.sendMessage(messageText.getEditTextValue())
            }

            addFile.setClickListener {
                sendPresenter.showAttachmentDialog()
            }

        }


        with(binding.viewChatFab) {
            scrollToBottom.setClickListener {
                presenter.scrollToLatest()
            }
        }
    }


    /**
     * Change animations are turned off, and the list stacks from the end so that it opens at the
     * newest messages. The local adapter is also stored in the class property through
     * this@BaseChatFragment. All scroll listeners are removed, so initScrollListeners must add its
     * listeners after this.
     */
    private fun setupChatList() {
        with(binding.chatList) {
            (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            setHasFixedSize(true)

            val lm = LinearLayoutManager(activity).apply {
                setOrientation(LinearLayoutManager.VERTICAL)
                setStackFromEnd(true)
            }
            layoutManager = lm


            val chatMessagesAdapter = ChatMessageAdapter(createChatFactory(),
                    createMessageFactory(),
                    mvpDelegate,
                    presenter::openPlayer,
                    audioPresenter.stateSubject,
                    audioPresenter.progressDisposables,
                    audioPresenter::seekTo)
                    .also { adapter ->
                        adapter.setHasStableIds(true)
                    }

            this@BaseChatFragment.chatMessagesAdapter = chatMessagesAdapter
            adapter = chatMessagesAdapter
            clearOnScrollListeners()

        }

        binding.swipeRefresh.setOnRefreshListener { refreshMessages() }
    }

    private fun refreshMessages() {
        presenter.reloadAll()
    }

    /**
     * The tokenizer allows any number of keywords. The fragment answers both query tokens and
     * suggestion visibility, which links the edit text to onQueryReceived, displaySuggestions and
     * isDisplayingSuggestions.
     */
    private fun setupMentionList() {
        with(binding.sendMessageBlock.messageText) {
            setTokenizer(WordTokenizer(WordTokenizerConfig.Builder().setMaxNumKeywords(Int.MAX_VALUE).build()))
            setQueryTokenReceiver(this@BaseChatFragment)
            setSuggestionsVisibilityManager(this@BaseChatFragment)
        }
        with(binding.viewMentions.mentions) {
            layoutManager = LinearLayoutManager(activity)
            adapter = mentionAdapter
        }
    }

    /**
     * textChanges also emits the current text when subscribed, so the send toggle gets an initial
     * value. The subscription lives in viewDisposables and is cleared with the view.
     */
    private fun setupMessageWatcher() {
        val messageText = binding.sendMessageBlock.messageText
        // Waits for 100 ms of no typing before emitting. debounce delivers on RxJava's computation
        // scheduler, so the toggle, which animates the buttons, is handed back to the main thread.
        messageText.textChanges()
                .debounce(100L, TimeUnit.MILLISECONDS)
                // emits whether the typed text has any non-blank content
                .map { !it.isBlank() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { Timber.e(it) }, onNext = sendPresenter::updateSendToggle)
                .addTo(viewDisposables)
    }

    /**
     * Only the finish event does anything: a non-null recording is sent as a file. The start and
     * cancel events are ignored.
     */
    private fun setupRecordAudio() = with(binding.recordAudioView) {
        setStartEventListener {

        }
        setCancelEventListener {

        }
        setFinishEventListener {
            it?.let { sendPresenter.sendFile(it) }
        }
    }

    private fun applyCursorVisibility(visible: Boolean) {
        binding.sendMessageBlock.messageText.setCursorVisible(visible)
    }

    /**
     * Each URI is sent separately as an IMAGE, in list order, and an empty list sends nothing.
     */
    private fun addSelectedImages(selectedImages: List<String>) {
        selectedImages.forEach { imageUri ->
            sendPresenter.sendFile(imageUri, FileType.IMAGE)
        }
    }

    companion object
}
