/*
 * Shows one card's detail screen and turns the user's taps, long presses and menu choices into
 * Action objects sent to CardDetailPresenter.dispatchAction, while the presenter pushes card data
 * back through the ICardDetailView callbacks implemented here. The card to show is read from a
 * serialized CARD_STATE argument that newInstance stores, and a per-card Dagger component injects
 * the presenters and the view model factory in onCreate, before anything reads them. The view is
 * built in onViewCreated in this order: toolbar, then views and the relay subscription, then
 * listeners. onDestroyView releases what initViews created. One-off view model events are
 * collected in lifecycleScope, and results from the description editor return through
 * onActivityResult.
 */
package com.obvolia.android.ui.card.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.createBitmap
import androidx.core.net.toUri
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import app.attachment.DeleteAttachmentDialog
import app.models.attachment.UiAttachmentInfo
import app.models.attachment.UiCardAttachmentInfo
import app.adapter.model.ListUpdateAdapter
import presenters.DelegateBinder
import app.emoji.model.AvatarDelegate
import app.emoji.model.HostAwareFragment
import app.ui.cardclone.CloneCardDialog
import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay
import app.cards4.Card as CardState
import com.obvolia.android.dagger.ComponentManager
import app.ui.binding.CardDetailBinding as FragmentCardDetailBinding
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.db.BoardColumnModel
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.CardType
import com.obvolia.android.models.db.SubtaskStatus
import com.obvolia.android.models.db.TaskStatus
import com.obvolia.android.models.domain.CardWithRelations
import com.obvolia.android.models.domain.SubtaskWithRelations
import com.obvolia.android.ui.card.detail.ICardDetailView.Action
import app.attachment4.AttachmentItem
import app.attachment4.UploadedCardAttachmentItem
import com.obvolia.android.ui.card.detail.zaldania.delegate.items.CardAddition as AdditionType
import com.obvolia.android.ui.common.ISelectFileView
import com.obvolia.android.ui.common.ObserveMediaView
import com.obvolia.android.ui.common.formatting.FormattedTextActivity
import com.obvolia.android.ui.common.formatting.HtmlLinkListener
import com.obvolia.android.ui.common.formatting.mappers.formatCardDescription
import com.obvolia.android.ui.common.formatting.model.toAttachFormatted
import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter
import com.obvolia.android.ui.common.presenter.ObserveVideoPresenter
import com.obvolia.android.ui.common.presenter.SelectFilePresenter
import com.obvolia.android.ui.link.presenter.LinkPresenter
import com.obvolia.android.ui.link.view.ILinkView
import com.obvolia.android.ui.photoview.presenter.ImageViewPresenter
import com.obvolia.android.ui.photoview.view.IImageView
import com.obvolia.android.ui.share.selectchat.view.SelectChatDialogFragment
import com.obvolia.android.ui.videoplayer.PlayerFragment
import com.obvolia.android.ui.views.CallToActionView
import com.obvolia.android.ui.views.aztec.AztecEditorBuilder
import np.ChatSearchDelegates
import app.intent.FilteredImagesContract
import app.dialogs.DialogFactory
import app.cards.move.ComponentDragCallback
import ui.dialog.DurationPickerDialogFragment as EstimateDialog
import app.execution.Execution
import app.extensions.ViewBindingProperty
import app.extensions.animateAppearDisappear
import app.extensions.animateVisibility
import app.extensions.contentJson
import app.extensions.editTextValue
import app.extensions.formatDayMonthWeekday
import app.extensions.fromHtml
import androidx.core.content.ContextCompat.getDrawable
import app.extensions.getDueDateLabel
import app.extensions.hideKeyboard as hideSoftKeyboard
import app.extensions.KeyboardUtils.supportsShortcuts as isDynamicShortcutSupported
import app.extensions.isExecutionActive
import app.extensions.isExecutionInWeek
import app.extensions.runCycle
import app.extensions.setClickListener
import app.extensions.setOnDebouncedClick
import app.extensions.showDialog
import app.extensions.showFragmentToastRes
import app.extensions.showFragmentToastText
import app.extensions.showKeyboard as showSoftKeyboard
import app.extensions.showToolTip
import app.ui.views.DetailCardView
import app.ui.views.ImagePagerAdapter
import images.InlineImageGetter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.chat5.LinkClickListener
import logging.FbLogger
import logging.LogEvent
import app.attachments2.FileType
import app.attachments2.KeyboardVisibilityListener
import app.attachments2.AttachmentFiles.attachmentTypeOf
import app.attachments2.ImageLoader.createGalleryBuilder
import app.attachments2.AttachmentFiles.hasImageAttachment
import app.attachments2.AttachmentFiles.isImage
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R
import app.presenter.TooltipType
import org.wordpress.aztec.AztecAttributes
import org.wordpress.aztec.AztecText
import org.wordpress.aztec.EnhancedMovementMethod
import com.tbruyelle.rxpermissions2.RxPermissions
import app.rx.BaseSubscriber as SchedulerAction
import app.di2.ShortcutsManager
import app.ui.snackbar.SnackBar
import app.dashboard.tasks.DashboardStepsState
import app.theme.MainTheme as ApeTheme
import timber.log.Timber
import app.chip.CardInfo
import app.ui.CardDetailPresenter2 as CardDetailViewModel
import app.card.ui.CardScreenDestination

/**
 * Acts as the view for several Moxy presenters at once, and also receives keyboard visibility
 * changes and the chat picked in SelectChatDialogFragment, so each of those presenters or dialogs
 * reports back to this single fragment.
 */
class CardDetailFragment : HostAwareFragment(R.layout.fragment_card_detail), ICardDetailView,
    ObserveMediaView, ISelectFileView,
    ILinkView, IImageView, KeyboardVisibilityListener.Callback, SelectChatDialogFragment.ChatSelectionListener {
    @Inject
    @InjectPresenter
    lateinit var imageViewPresenter: ImageViewPresenter

    @Inject
    @InjectPresenter
    lateinit var observeImagePresenter: ObserveMediaPresenter

    @Inject
    @InjectPresenter
    lateinit var observeVideoPresenter: ObserveVideoPresenter

    /**
     * Main presenter: nearly every user action on this screen reaches it through dispatchAction,
     * and its actionSubject is shared with the attachment adapter, the components adapter and the
     * steps view.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: CardDetailPresenter

    @Inject
    @InjectPresenter
    lateinit var linkPresenter: LinkPresenter

    @Inject
    @InjectPresenter
    lateinit var selectFilePresenter: SelectFilePresenter

    /**
     * Used only by createShortcut to register a dynamic shortcut for the shown card.
     */
    @Inject
    lateinit var shortcutBuilder: ShortcutsManager

    /**
     * Used once, to log every attachment list passed to setAttachments.
     */
    @Inject
    lateinit var fbLogger: FbLogger

    /**
     * Read lazily by the viewModels delegate below, so it must be injected before viewModel is
     * first touched; onCreate injects before calling viewModel.start().
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Passed to formatCardDescription when the description html is built.
     */
    @Inject
    lateinit var gson: Gson

    /**
     * Created on first access through viewModelFactory; the Compose content and the event
     * collector both read this same instance.
     */
    internal val viewModel: CardDetailViewModel by viewModels { viewModelFactory }

    /**
     * Binding to the fragment's view; every view-touching method here goes through it, including
     * onResume and onPause.
     */
    private val binding by ViewBindingProperty(FragmentCardDetailBinding::bind)

    /**
     * Set in initViews; calling setAttachments before initViews has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ListUpdateAdapter

    /**
     * Created on first use with the presenter's actionSubject, so the presenter has to be injected
     * by then; the same instance survives view recreation.
     */
    private val componentsAdapter: ChatSearchDelegates by lazy {
        ChatSearchDelegates(
            presenter.actionSubject
        )
    }

    /**
     * Lazily built once per fragment with presenter::moveComponent as the drop callback; initViews
     * binds it and onDestroyView disposes it, so the same object is bound again after each view
     * recreation.
     */
    private val dragHelper: ComponentDragCallback by lazy { ComponentDragCallback(presenter::moveComponent) }

    /**
     * Holds the relay subscription made in initViews; onDestroyView uses clear, not dispose, so
     * the container still accepts the new subscription made when the view is created again.
     */
    private val disposables = CompositeDisposable()

    // Emits (isImageTap, payload); image taps are emitted first so that a following long press is throttled away.
    private val cardRelay: PublishRelay<Pair<Boolean, Any>> = PublishRelay.create()

    /**
     * Built in initViews and reset to null in onDestroyView, so it only refers to the current
     * view's editor.
     */
    private var editor: AztecEditorBuilder? = null
    /**
     * Mirrors the shown card's like state; it stays null until setCardModel runs, and the favorite
     * click handler calls requireNotNull on it.
     */
    private var liked: Boolean? = null

    /**
     * Created on first use from the host activity and passed to every save or share request made
     * to imageViewPresenter.
     */
    private val mediaSaver: RxPermissions by lazy { RxPermissions(requireActivity()) }
    /**
     * Registered in onCreate; it stays null until then, so the image-list callback uses a safe
     * call.
     */
    private var imagePickerLauncher: ActivityResultLauncher<List<String>>? = null

    /**
     * Hands Moxy the Dagger-injected instance instead of letting it construct a new presenter.
     */
    @ProvidePresenter
    fun provideImageViewPresenter(): ImageViewPresenter = imageViewPresenter

    @ProvidePresenter
    fun provideLinkPresenter(): LinkPresenter = linkPresenter

    /**
     * Configures the injected presenter with false and this card's media key before returning it;
     * the video provider below does the same, so both media presenters use one key.
     */
    @ProvidePresenter
    fun provideObserveImagePresenter(): ObserveMediaPresenter {
        val presenter = observeImagePresenter
        presenter.configure(false, getMediaKey())
        return presenter
    }

    @ProvidePresenter
    fun provideObserveVideoPresenter(): ObserveVideoPresenter {
        val presenter = observeVideoPresenter
        presenter.configure(false, getMediaKey())
        return presenter
    }

    @ProvidePresenter
    fun provideCardDetailPresenter(): CardDetailPresenter = presenter

    /**
     * Media key derived from the card id; for example, card id 42 gives "CARD:42".
     */
    fun getMediaKey(): String = "CARD:" + getCardId()

    /**
     * Runs on every onViewCreated. It wires both RecyclerViews, the Compose content, the throttled
     * relay subscription and the rich-text editor against the new binding.
     */
    private fun initViews() {
        with(binding) {
            // The attachment adapter gets the Moxy delegate, the presenter's action stream and the
            // card id.
            adapter = DelegateBinder(mvpDelegate, presenter.actionSubject, getCardId())
            attachments.run {
                setHasFixedSize(false)
                isNestedScrollingEnabled = false
                adapter = this@CardDetailFragment.adapter
            }
            componentsList.run {
                isNestedScrollingEnabled = false
                adapter = componentsAdapter
                // The drag callback is used both as the ItemTouchHelper callback and as the list's
                // raw touch listener, then bound so that moves reach presenter.moveComponent.
                ItemTouchHelper(dragHelper).attachToRecyclerView(this)
                setOnTouchListener(dragHelper)
                this@CardDetailFragment.dragHelper.bind()
            }
            // The Compose part of the screen renders CardScreenDestination from the shared view
            // model inside the app theme.
            composeView.setContent {
                ApeTheme {
                    CardScreenDestination(viewModel)
                }
            }

            descriptionText.linkHandler = LinkClickListener(linkPresenter)
            // throttleFirst passes the first event in each one-second window and drops the rest.
            // For example, a link tapped at 0 s and again at 0.8 s is dispatched only once. Events
            // flagged as image taps are swallowed here because the tap listener has already
            // handled them.
            cardRelay.throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
                val imageTapped = it.first
                if (!imageTapped) {
                    val data = it.second
                    if (data is CardWithRelations) {
                        // Admins and authors open the formatted editor with the card's
                        // fmtDescription; any other role only gets the plain description copied
                        // through linkPresenter.copyText, and an empty string when it is null.
                        if (data.currentWatcherRole.isAdmin || data.currentWatcherRole.isAuthor) {
                            openDescriptionEditor(data.card.id, data.card.fmtDescription ?: "", data.attachments)
                        } else {
                            linkPresenter.copyText(data.card.description ?: "")
                        }
                    } else if (data is String) {
                        // A String payload comes from a tapped link in the description and is
                        // forwarded as a URL click.
                        presenter.dispatchAction(Action.OnUrlClick(data))
                    }
                }

            }, Timber.Forest::e).addTo(disposables)

            // The editor renders inline images from the presenter's current image list and routes
            // link and image taps through the listeners below.
            editor = AztecEditorBuilder
                .create(descriptionEdit, textToolbar, HtmlLinkListener())
                .setImageGetter(InlineImageGetter(requireContext(), presenter.getImages()))
                .setLinkTapEnabled(true)
                .setOnLinkTappedListener(object : AztecText.OnLinkTappedListener {
                    override fun onLinkTapped(widget: View, url: String) {
                        // Link taps go through the relay rather than straight to the presenter, so
                        // they share the one-second throttle with description long presses.
                        cardRelay.accept(Pair(false, url))
                    }
                })
                .setOnImageTappedListener(object : AztecText.OnImageTappedListener {
                    override fun onImageTapped(attrs: AztecAttributes, naturalWidth: Int, naturalHeight: Int) {
                        // The relay event only opens the throttle window; the attachment click
                        // below is dispatched directly on every tap and is not throttled.
                        cardRelay.accept(Pair(true, Unit))

                        // An image span without a "src" attribute throws NullPointerException
                        // here.
                        val image = attrs.getValue("src")!!
                        // A src that matches a card image is used as is; otherwise it is converted
                        // with toAttachFormatted, and the link becomes an empty string when that
                        // gives no url.
                        val url = if (hasImageAttachment(presenter.getImages(), image)) {
                            image
                        } else {
                            image.toAttachFormatted()?.url ?: ""
                        }

                        // Metadata is looked up by the raw src, not by the converted url, so a
                        // converted link only gets meta when the src itself matches an image url.
                        val info = presenter.getImages()
                            .firstOrNull { it.url == image }
                            ?.meta

                        // With metadata found, the item carries it as well as the link; otherwise
                        // only the link is set.
                        val item = if (info != null) {
                            UploadedCardAttachmentItem.create(meta = info, link = url)
                        } else {
                            UploadedCardAttachmentItem.create(link = url)
                        }
                        presenter.dispatchAction(Action.OnAttachmentClick(item))
                    }
                })
        }
    }

    /**
     * Reads the card state from the arguments on every call, so once onResume writes a new copy,
     * later calls see it. API 33 and above use the typed getSerializable; older versions cast the
     * result. requireArguments throws if no arguments were set, which newInstance prevents.
     */
    private fun getCardState(): CardState {
        val bundle = requireArguments()
        return if (Build.VERSION.SDK_INT >= 33) {
            requireNotNull(bundle.getSerializable("CARD_STATE", CardState::class.java))
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable("CARD_STATE") as CardState
        }
    }

    /**
     * Card id from the current argument state; it is also used for injection, the media key and
     * the attachment adapter.
     */
    private fun getCardId(): Long = getCardState().id

    private fun isOnlineCard(): Boolean = getCardState() is CardState.OnlineCard

    /**
     * A card opened from a shortcut is treated as read-only here, and createShortcut skips it.
     */
    private fun isReadOnly(): Boolean = getCardState().fromShortcut

    /**
     * justCreated marks a local draft; onCreate passes it to presenter.setEdited.
     */
    private fun isLocalDraft(): Boolean = getCardState().justCreated

    /**
     * Registers the keyboard listener (removed again in onPause) and restores any saved draft. For
     * an online card it also stores the state back with justCreated cleared.
     */
    override fun onResume() {
        super.onResume()
        KeyboardVisibilityListener.register(
            activity,
            this
        )
        if (isOnlineCard()) {
            presenter.restoreDraft()
            // The cast assumes isOnlineCard is true only for CardState.OnlineCard; any other
            // subtype throws ClassCastException here. Writing the copy back into the arguments
            // makes later resumes and recreations see justCreated = false.
            requireArguments().putSerializable(
                "CARD_STATE",
                (getCardState() as CardState.OnlineCard).copy(justCreated = false)
            )
        } else {
            presenter.restoreDraft()
        }
        // Posting defers opening the subtask until the view's queued work has run; subtaskId is
        // read from the state as it is after the write above.
        binding.root.post {
            presenter.openSubtaskIfSet(getCardState().subtaskId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ComponentManager.instance().getCardComponent(getCardId()).inject(this)
        viewModel.start()
        super.onCreate(savedInstanceState)

        // A card marked justCreated starts in the edited state.
        presenter.setEdited(isLocalDraft())
        // A copy dialog recreated by the system (after a rotation or a process restore) has lost
        // its callback, and is handed this screen's again.
        parentFragmentManager.fragments.filterIsInstance<CloneCardDialog>().forEach { dialog ->
            dialog.onConfirm = { title: String -> context?.let { presenter.dispatchAction(Action.OnCloneClick(title)) } }
        }

        // The picked file's type is worked out from the context; when the fragment is detached it
        // falls back to FileType.FILE.
        selectFilePresenter.pickFileFromFragment(this) {
            val type = context?.run { attachmentTypeOf(it, this) } ?: FileType.FILE
            presenter.dispatchAction(Action.OnAddFileClick(it, type))
        }
        // The lambda reads imagePickerLauncher only when it runs, so registering the launcher a
        // few lines below is enough for it to be set by then.
        observeImagePresenter.bindFragmentListCallback(this) {
            imagePickerLauncher?.launch(it)
        }
        // A captured video arrives as a string, is converted to a Uri and goes through the same
        // path as picked images, but with FileType.VIDEO.
        observeVideoPresenter.bindFragmentCallback(this) {
            handlePaths(listOf(it.toUri()), FileType.VIDEO)
        }
        // AndroidX requires activity result registration before the fragment reaches STARTED,
        // which is why it happens in onCreate; selected images are dispatched as FileType.IMAGE.
        imagePickerLauncher = registerForActivityResult(FilteredImagesContract()) {
            handleSelectedImages(it)
        }

        observeCardUpdates()
    }

    /**
     * Bound to the fragment's lifecycleScope, not the view's. collectLatest cancels a
     * still-running handler when a newer event arrives, and a fresh ViewEventCollector is made for
     * each event.
     */
    private fun observeCardUpdates() {
        lifecycleScope.launch {
            viewModel.eventFlow.collectLatest { event ->
                ViewEventCollector(this@CardDetailFragment)(event)
            }
        }
    }

    /**
     * Saves a non-blank draft from whichever addition input is visible; when checks the vote input
     * first, so if both are visible only the vote text is saved. Blank inputs are not saved here.
     */
    override fun onPause() {
        super.onPause()
        KeyboardVisibilityListener.unregister(this)
        with(binding) {
            when {
                voteInput.isVisible && voteInput.getString().isNotBlank() -> {
                    presenter.saveDraft(voteInput.getString(), AdditionType.VOTE)
                }
                checkInput.isVisible && checkInput.getString().isNotBlank() -> {
                    presenter.saveDraft(checkInput.getString(), AdditionType.CHECK)
                }
            }
        }
    }

    /**
     * The editor's static link listener is reset so it no longer reaches this destroyed view. The
     * relay subscription is cleared and the drag helper disposed before the view goes away.
     */
    override fun onDestroyView() {
        EnhancedMovementMethod.linkTappedListener = null
        editor?.clearLinkTapListener()
        editor = null
        disposables.clear()
        dragHelper.dispose()
        super.onDestroyView()
    }

    /**
     * The toolbar is set up before initViews and the listeners, which dispatch through the same
     * presenter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        initViews()
        setupListeners()
    }

    /**
     * Confirming relaunches the image picker through observeImagePresenter; declining only closes
     * the dialog.
     */
    override fun openPermissionDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .setTitle(R.string.chat_image_attachment_permission)
                .setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                    observeImagePresenter.launchPicker()
                    dialogInterface.dismiss()
                }
                .setNegativeButton(android.R.string.no) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .create().show()
        }
    }

    /**
     * The positive button repeats the request that needed permission: ACTION_SHARE shares the
     * attachment, and any other action saves it.
     */
    override fun openPermissionDialog(action: String, attachment: UiAttachmentInfo) {
        context?.let {
            DialogFactory.buildAlertDialog(
                context = it,
                messageResId = R.string.photoview_request_permission,
                positiveAction = {
                    if (action == ImageViewPresenter.ACTION_SHARE) {
                        shareAttachment(attachment)
                    } else {
                        saveAttachment(attachment)
                    }
                }
            ).show()
        }
    }

    override fun openUrlActivity(intent: Intent) {
        startActivity(intent)
    }

    override fun openVideoUrl(uri: String) {
        presenter.openPlayer(PlayerFragment.SourceType.Default(uri))
    }

    override fun saveImageSuccess(uri: Uri) {
        showFragmentToastText(getString(R.string.photoview_save_success, uri.path))
    }

    /**
     * A position of -1 shows a "file not found" toast instead of the gallery. Otherwise the
     * overlay is set up for the start page and set up again on each page change.
     */
    override fun openImages(imageAttachments: List<UiCardAttachmentInfo>, pos: Int) {
        if (pos == -1) {
            showFragmentToastRes(R.string.file_not_found)
            return
        }
        context?.let {
            val overlayView = DetailCardView(it)
            setupImageOverlay(
                overlayView,
                pos,
                imageAttachments
            )

            createGalleryBuilder(
                context = it,
                images = imageAttachments,
                startPosition = pos,
                overlayView = overlayView,
                onPageChange = { position ->
                    setupImageOverlay(overlayView, position, imageAttachments)
                }
            ).show()
        }
    }

    /**
     * Save and share use the image at the captured position. The title counts from one; for
     * example, position 0 of 3 images shows "1" and "3". Without a context nothing is set.
     */
    private fun setupImageOverlay(overlayView: DetailCardView, position: Int, images: List<UiCardAttachmentInfo>) {
        val context = context ?: return
        overlayView.setOnSave {
            imageViewPresenter.requestSaveImage(context, mediaSaver, images[position].toUiAttachmentInfo())
        }
        overlayView.setOnShare {
            imageViewPresenter.requestShareImage(context, mediaSaver, images[position].toUiAttachmentInfo())
        }
        overlayView.setToolbarTitle(
            getString(R.string.chat_media_count, (position + 1).toString(), images.size.toString())
        )
    }

    /**
     * Only sets toolbar item visibility. Unarchive keeps its current visibility only when editable
     * is true, so the result depends on whether setCardModel set it before this call.
     */
    override fun setCardEditable(
        editable: Boolean,
        admin: Boolean,
        closed: Boolean,
        member: Boolean,
        task: Boolean
    ) {
        with(binding.toolbar.menu) {
            findItem(R.id.action_edit).isVisible = editable
            findItem(R.id.action_edit).isVisible = editable
            findItem(R.id.action_return_in_progress).isVisible = closed && member
            findItem(R.id.action_clone).isVisible = task
            findItem(R.id.action_transform_to_task).isVisible = !task
            findItem(R.id.action_group).isVisible = member
            findItem(R.id.action_unarchive).apply { isVisible = isVisible && editable }
        }
    }

    /**
     * Redraws the steps view and the chat tooltip. Unlike setCardModel, it always passes
     * CardType.TASK, so steps show for any non-draft card.
     */
    override fun updateTooltips(
        currentUserId: Long,
        orgId: Long,
        cwr: CardWithRelations,
        tooltipData: CardInfo,
        column: BoardColumnModel?
    ) {
        with(binding) {
            updateSteps(
                currentUserId,
                cwr,
                CardType.TASK,
                cwr.taskStatus,
                cwr.currentWatcherRole,
                cwr.task?.isBlocked ?: false,
                cwr.nextBoardTaskColumn,
                cwr.previousBoardTaskColumn,
                cwr.isDraft(),
                cwr.card.isArchived,
                tooltipData.showStatusTooltip,
                cwr.subtasks
            )
            // The chat tooltip is anchored above the messages view, and dismissing it reports
            // TooltipType.CardChat to the presenter.
            if (tooltipData.showChatTooltip) {
                showToolTip(
                    view = messages,
                    context = requireContext(),
                    textResId = R.string.onboarding_tour_hint_card_chat,
                    onDismiss = { presenter.dispatchAction(Action.OnTooltipClick(TooltipType.CardChat)) },
                    gravity = Gravity.TOP
                )
            }
        }
    }

    /**
     * Full render of a card: it stops the refresh spinner and binds the title, description, dates,
     * steps, call-to-action, subtask progress, author, menu items and favorite state.
     */
    override fun setCardModel(
        currentUserId: Long,
        orgId: Long,
        cwr: CardWithRelations,
        tooltipData: CardInfo,
        column: BoardColumnModel?
    ) {
        with(binding) {
            swipeRefresh.isRefreshing = false
            val cardData = cwr.card
            repeatsIcon.isVisible = cwr.repeats.isNullOrEmpty().not()
            titleView.setText(cardData.title)
            bindDescription(cwr)

            date.text = getDueDateLabel(cardData.createdAt, requireContext())
            archiveAttribute.isVisible = cardData.isArchived

            // A card counts as a task when it has a task relation; otherwise it is a discussion,
            // and updateSteps hides the steps view.
            val cardType = if (cwr.taskWithRelation != null) CardType.TASK else CardType.DISCUSSION
            val taskStatus = cwr.taskStatus
            val role = cwr.currentWatcherRole
            updateSteps(
                currentUserId,
                cwr,
                cardType,
                taskStatus,
                role,
                cwr.task?.isBlocked ?: false,
                cwr.nextBoardTaskColumn,
                cwr.previousBoardTaskColumn,
                cwr.isDraft(),
                cwr.card.isArchived,
                tooltipData.showStatusTooltip,
                cwr.subtasks
            )
            updateCtaVisibility(taskStatus, role, cwr)

            updateSubtaskProgress(cwr.subtasks)

            if (tooltipData.showChatTooltip) {
                showToolTip(
                    view = messages,
                    context = requireContext(),
                    textResId = R.string.onboarding_tour_hint_card_chat,
                    onDismiss = { presenter.dispatchAction(Action.OnTooltipClick(TooltipType.CardChat)) },
                    gravity = Gravity.TOP
                )
            }

            // When the card has no author, the avatar, name and click handler keep whatever an
            // earlier bind set.
            cwr.author?.let { user ->
                AvatarDelegate.createBuilder()
                    .setOptionsHolder(user)
                    .setFontSize(10)
                    .setView(avatar)
                    .build()
                    .updateAvatar(false)
                author.text = user.fullName

                authorInfoOverlay.setClickListener {
                    presenter.dispatchAction(Action.OnAuthorClick(user.id))
                }
            }

            toolbar.menu.run {
                // Archive and recurring show only on a non-archived card, and only for a member or
                // an org or group admin; follow and unfollow are exact opposites.
                findItem(R.id.action_archive)?.isVisible = !cwr.card.isArchived && (cwr.currentWatcherRole.isMember || presenter.isOrgAdmin() || presenter.isGroupAdmin())
                findItem(R.id.action_unarchive)?.isVisible = cwr.card.isArchived
                findItem(R.id.action_follow)?.isVisible = !cwr.card.isFollowed
                findItem(R.id.action_unfollow)?.isVisible = cwr.card.isFollowed
                findItem(R.id.action_recurring)?.isVisible = !cwr.card.isArchived && (cwr.currentWatcherRole.isMember || presenter.isOrgAdmin() || presenter.isGroupAdmin())
            }

            // The cached like state is what toggleFavoriteIcon flips and what the like action
            // reads.
            liked = cwr.card.isLiked
            favoriteIcon.setImageResource(
                if (cwr.card.isLiked) {
                    R.drawable.ic_star_24dp
                } else {
                    R.drawable.ic_star_empty_24dp
                }
            )
            // Shortcut errors are logged and swallowed, so a failing shortcut does not stop the
            // rest of the bind.
            try {
                createShortcut(cwr.card)
            } catch (e: Exception) {
                Timber.e("Dynamic shortcut could not be created: $e")
            }
        }
    }

    /**
     * An empty component list hides the list view.
     */
    override fun setComponents(items: MutableList<out app.adapter.model.ListItem>) {
        binding.componentsList.isVisible = items.isNotEmpty()
        componentsAdapter.submitList(items)
    }

    /**
     * The shimmer is stopped first because it sets the attachment block visible; the next
     * visibility line then hides the block again when the list is empty.
     */
    override fun setAttachments(attachmentModels: MutableList<out AttachmentItem>) {
        with(binding) {
            showAttachShimmer(false)
            adapter.submitList(attachmentModels)
            attachmentBlock.isVisible = attachmentModels.isNotEmpty()
            attachmentsSize.text = resources.getQuantityString(
                R.plurals.card_detail_attachments,
                attachmentModels.size,
                attachmentModels.size
            )
            // Only uploaded items that are images and have a non-blank link go to the pager; for
            // example, 5 attachments with 2 linked uploaded images give a 2-page gallery while the
            // header counts 5.
            val images = attachmentModels.filter {
                it is UploadedCardAttachmentItem && isImage(it.getMeta(), it.getUri()) && it.getLink().isNotBlank()
            }
            tabDots.visibility = View.GONE
            // The pager dots are linked to the gallery but stay hidden, and a new pager adapter is
            // built on every call.
            tabDots.setupWithViewPager(gallery, true)
            gallery.adapter = ImagePagerAdapter(
                requireActivity(),
                images.map { (it as UploadedCardAttachmentItem).getLink() },
                {
                    presenter.dispatchAction(Action.OnImageAttachmentClick(it))
                }
            )
        }
        fbLogger.log(
            LogEvent(
                "CardDetailFragment: setAttachments",
                attachmentModels.size.toString(),
                attachmentModels
            )
        )
    }

    /**
     * A non-empty list shows the count, for example "3 " followed by the plural word for 3. An
     * empty list leaves both views as they were.
     */
    override fun setMembers(members: MutableList<out app.cards.model.BaseGroupMember>) {
        with(binding) {
            if (members.isNotEmpty()) {
                membersTitle.isVisible = true
                membersCount.isVisible = true
                membersCount.text = "${members.size} " + requireContext().resources.getQuantityString(
                    R.plurals.company_create_quiz_company_size_item,
                    members.size
                )
            }
        }
    }

    /**
     * The unread badge is hidden at zero but its text is still set; for example, 5 messages and 2
     * unread show the title with " 5" and a badge of 2.
     */
    override fun setUnreadCount(unreadCount: Int, messageCount: Int) {
        with(binding) {
            var title = getString(R.string.card_detail_messages)
            // The count is appended only when there are messages; otherwise the plain title is
            // shown.
            if (messageCount != 0) {
                title = "$title $messageCount"
            }
            messages.text = title
            chatsBadge.isVisible = unreadCount != 0
            chatsBadge.text = unreadCount.toString()
        }
    }

    /**
     * Wires the non-toolbar controls. Vote and check inputs reset through handleAdditionType and
     * restore the default toolbar before any save is dispatched.
     */
    private fun setupListeners() = with(binding) {
        swipeRefresh.setOnRefreshListener { presenter.dispatchAction(Action.OnRefresh) }
        titleView.setOnLongClickListener {
            presenter.dispatchAction(Action.OnEditClick)
            true
        }
        attachmentBlock.setClickListener { attachments.isVisible = !attachments.isVisible }
        messagesOverlay.setClickListener { presenter.dispatchAction(Action.OnUnreadClick) }
        // The first lambda flips the star; the second sends OnLikeClick with liked as read when it
        // runs, and throws if no card was bound yet.
        favoriteIcon.setOnDebouncedClick(
            { toggleFavoriteIcon() },
            { presenter.dispatchAction(Action.OnLikeClick(requireNotNull(liked))) }
        )
        addComponent.setClickListener { presenter.dispatchAction(Action.OnComponentsClick) }
        // On save, the input is hidden and its draft cleared, the default toolbar comes back, and
        // only then is the entered value dispatched.
        voteInput.setSaveAction {
            handleAdditionType(AdditionType.VOTE)
            restoreDefaultToolbar()
            presenter.dispatchAction(Action.OnSaveVoteClick(it))
        }
        voteInput.setCancelAction {
            handleAdditionType(AdditionType.VOTE)
            restoreDefaultToolbar()
        }
        checkInput.setSaveAction {
            handleAdditionType(AdditionType.CHECK)
            restoreDefaultToolbar()
            presenter.dispatchAction(Action.OnSaveCheckClick(it))
        }
        // Cancel restores the toolbar before handleAdditionType, the reverse of the vote cancel;
        // both clear the saved draft.
        checkInput.setCancelAction {
            restoreDefaultToolbar()
            handleAdditionType(AdditionType.CHECK)
        }
    }

    /**
     * Maps menu item ids to presenter actions; an unknown id returns false so the click is not
     * consumed, and every handled id returns true.
     */
    private fun setupToolbar() = with(binding.toolbar) {
        setNavigationOnClickListener {
            presenter.dispatchAction(Action.OnCloseClick)
        }
        inflateMenu(R.menu.card_detail_menu)
        setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_archive -> presenter.dispatchAction(Action.OnArchiveClick)
                R.id.action_unarchive -> presenter.dispatchAction(Action.OnArchiveConfirmClick(false))
                R.id.action_unfollow -> presenter.dispatchAction(Action.OnUnfollowClick)
                R.id.action_follow -> presenter.dispatchAction(Action.OnFollowClick)
                R.id.action_kanban -> presenter.dispatchAction(Action.OnMoveClick)
                R.id.action_group -> presenter.dispatchAction(Action.OnGroupToClick)
                R.id.action_copy_link -> presenter.dispatchAction(Action.OnCopyLinkClick)
                R.id.action_edit -> presenter.dispatchAction(Action.OnEditClick)
                R.id.action_members -> presenter.dispatchAction(Action.OnMembersClick)
                // The copy dialog starts with the current title; onCreate reattaches the same
                // callback to a copy dialog the system recreates.
                R.id.action_clone -> {
                    showDialog(
                        CloneCardDialog.create9(binding.titleView.text.toString()) { title: String ->
                            context?.let { presenter.dispatchAction(Action.OnCloneClick(title)) }
                        },
                        parentFragmentManager,
                        null
                    )
                }
                R.id.action_recurring -> presenter.dispatchAction(Action.OnRecurringClick)
                R.id.action_return_in_progress -> presenter.dispatchAction(Action.BackInProgress)
                R.id.action_transform_to_task -> presenter.dispatchAction(Action.OnTransformToTaskClick)
                R.id.action_share -> presenter.dispatchAction(Action.OnSelectChatClick)
                // Leaves edit mode, hides the keyboard, then saves the edited title together with
                // the editor's JSON content.
                R.id.action_save -> {
                    setEditable(false)
                    activity?.let {
                        hideSoftKeyboard(it, binding.titleView)
                    }
                    presenter.dispatchAction(
                        Action.OnSaveCardClick(
                            binding.titleView.editTextValue,
                            binding.descriptionEdit.contentJson
                        )
                    )
                }
                // Cancel restores the default menu, hides the keyboard and hides both addition
                // inputs.
                R.id.action_cancel -> {
                    restoreDefaultToolbar()
                    hideKeyboard()
                    hideAdditionInputs()
                }
                else -> return@setOnMenuItemClickListener false
            }
            true
        }
    }

    /**
     * Renders only when a description or attachments exist; otherwise the editor keeps its current
     * content. The long-click listener is replaced on every call with the card of that call.
     */
    private fun bindDescription(card: CardWithRelations) = with(binding) {
        val isCardDescriptionExist = !card.card.description.isNullOrEmpty()
        val isAttachmentsExist = card.attachments.isNullOrEmpty().not()

        if (isCardDescriptionExist || isAttachmentsExist) {
            val html = card.formatCardDescription(gson, card.attachments.orEmpty())

            // A snapshot of the old text is shown while the new html is rendered.
            val bitmap = if (descriptionEdit.isLaidOut) {
                descriptionEdit.drawToBitmap()
            } else {
                createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            }
            descriptionEditGhost.setImageBitmap(bitmap)
            descriptionEdit.isVisible = false

            descriptionEdit.fromHtml(html)

            descriptionEditGhost.isVisible = true
            // After 500 ms the snapshot is swapped back for the freshly rendered editor.
            descriptionEdit.postDelayed({
                descriptionEditGhost.isVisible = false
                descriptionEdit.isVisible = true
            }, 500)
        }

        // The listener returns the result of postDelayed, which consumes the long press when
        // posting succeeds; the edit request reaches the relay 200 ms later.
        descriptionEdit.setOnLongClickListener {
            descriptionEdit.postDelayed({ emitDescriptionEdit(card) }, 200)
        }
    }

    private fun emitDescriptionEdit(card: CardWithRelations) {
        cardRelay.accept(Pair(false, card))
    }

    /**
     * While the keyboard is shown the bottom actions are hidden, and they come back when it
     * closes.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        binding.bottomActions.animateVisibility(!isVisible)
    }

    /**
     * Skipped where dynamic shortcuts are unsupported and for cards opened from a shortcut.
     */
    private fun createShortcut(card: CardModel) {
        if (isDynamicShortcutSupported() && !isReadOnly()) {
            shortcutBuilder.pushShortcut(card.id, card.title, ShortcutsManager.ShortcutType.CARD)
        }
    }

    /**
     * Replaces any edit or cancel menu with the default card menu and puts the back arrow back.
     */
    private fun restoreDefaultToolbar() {
        with(binding) {
            toolbar.menu?.clear()
            toolbar.inflateMenu(R.menu.card_detail_menu)
            toolbar.navigationIcon = getDrawable(
                requireContext(),
                R.drawable.ic_arrow_back_24dp
            )
        }
    }

    override fun hideKeyboard() {
        activity?.let {
            hideSoftKeyboard(it)
        }
    }

    override fun hideUnblock() {
        binding.steps.clearButtons()
    }

    /**
     * Does nothing when the title is already focusable and non-blank, so a repeat call does not
     * reopen the keyboard or swap the menu again.
     */
    override fun enableEditing() {
        with(binding) {
            if (titleView.isFocusable && !titleView.text.isNullOrBlank()) {
                return
            }
            setEditable(true)
            titleView.requestFocus()
        }
    }

    /**
     * true makes the title focusable, shows the keyboard and switches to the edit menu; false
     * makes it unfocusable and restores the default menu.
     */
    private fun setEditable(state: Boolean) {
        with(binding) {
            titleView.isFocusableInTouchMode = state
            titleView.isFocusable = state
            if (state) {
                showSoftKeyboard(requireActivity())
            }

            if (state) {
                toolbar.menu?.clear()
                toolbar.inflateMenu(R.menu.edit_mode_menu)
            } else {
                restoreDefaultToolbar()
            }
        }
    }

    override fun openFilePicker() {
        selectFilePresenter.launchFilePicker()
    }

    /**
     * Every uri list, whatever its type, is dispatched as OnAddImagesClick with the caller's type;
     * for example, a captured video arrives with FileType.VIDEO.
     */
    override fun handlePaths(uris: List<Uri>, usersChoice: FileType) {
        presenter.dispatchAction(Action.OnAddImagesClick(uris, usersChoice))
    }

    private fun handleSelectedImages(uris: List<String>) {
        handlePaths(
            uris.map { it.toUri() },
            FileType.IMAGE
        )
    }

    /**
     * Only successful results with data are handled. Code 2 adds the returned Uri as a file with
     * FileType.DEFAULT and returns when data.data is null. Code 3 is the request sent by
     * openDescriptionEditor.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                2 -> {
                    presenter.dispatchAction(Action.OnAddFileClick(data.data ?: return, FileType.DEFAULT))
                }
                3 -> {
                    // A missing "json" extra becomes an empty string; edit mode ends and the local
                    // editor text is cleared before the save is dispatched.
                    val newData = data.getStringExtra("json") ?: ""
                    setEditable(false)
                    binding.descriptionEdit.setText("")
                    presenter.dispatchAction(
                        Action.OnSaveCardClick(
                            binding.titleView.editTextValue,
                            newData
                        )
                    )
                }
            }
        }
    }

    override fun showLoading(isLoading: Boolean) {
        binding.loadingGroup.isVisible = isLoading
    }

    override fun onSelectVideoType() {
        observeVideoPresenter.launchVideoCapture()
    }

    override fun onSelectImageType() {
        observeImagePresenter.launchPicker()
    }

    override fun onSelectFileType() {
        selectFilePresenter.launchFilePicker()
    }

    override fun onChatSelected(chatId: Long) {
        presenter.openChatFromCard(chatId)
    }

    /**
     * Returns null when the fragment has no context, and no request is made in that case.
     */
    internal fun shareAttachment(attachment: UiAttachmentInfo): Unit? {
        return context?.let {
            imageViewPresenter.requestShareImage(it, mediaSaver, attachment)
        }
    }

    internal fun saveAttachment(attachment: UiAttachmentInfo): Unit? {
        return context?.let {
            imageViewPresenter.requestSaveImage(it, mediaSaver, attachment)
        }
    }

    /**
     * Binds the warning plank for the given status, role and column, then plays its show-and-hide
     * animation.
     */
    override fun showStatusWarning(status: TaskStatus, taskBlocked: Boolean, role: CardModel.Role, column: BoardColumnModel?) {
        with(binding.statusWarningPlank) {
            bindStatus(status, taskBlocked, role, column)
            animateAppearDisappear()
        }
    }

    /**
     * The call-to-action shows only for a task that is neither DONE nor ACCEPTED, for a non-guest
     * viewer, and when the card is new for them; return@with skips the final hide.
     */
    private fun updateCtaVisibility(taskStatus: TaskStatus, role: CardModel.Role, cwr: CardWithRelations) = with(binding) {
        when (taskStatus) {
            TaskStatus.DONE, TaskStatus.ACCEPTED -> Unit
            else -> {
                if (role != CardModel.Role.GUEST && cwr.isNewForMe()) {
                    ctaView.isVisible = true
                    ctaView.bind(CallToActionView.CallToActionMode.NEW_TASK, {
                        presenter.dispatchAction(Action.Accept)
                    })
                    return@with
                }
            }
        }
        ctaView.isVisible = false
    }

    /**
     * A blank draft hides both inputs first. withKeyboard switches the toolbar to the cancel menu
     * without a navigation icon, and types other than VOTE and CHECK are ignored.
     */
    override fun showComponentsInput(draftText: String, type: AdditionType, withKeyboard: Boolean) {
        with(binding) {
            if (draftText.isBlank()) {
                hideAdditionInputs()
            }
            if (withKeyboard) {
                toolbar.menu?.clear()
                toolbar.navigationIcon = null
                toolbar.inflateMenu(R.menu.cancel_mode_menu)
            }
            when (type) {
                AdditionType.VOTE -> {
                    voteInput.setDraftText(draftText, withKeyboard)
                }
                AdditionType.CHECK -> {
                    checkInput.setDraftText(draftText, withKeyboard)
                }
                else -> Unit
            }
        }
    }

    private fun hideAdditionInputs() = with(binding) {
        voteInput.isVisible = false
        checkInput.isVisible = false
    }

    /**
     * Hides the matching input, scrolls to the bottom of the components list after 200 ms, and
     * clears that type's draft; other types return before any draft is touched.
     */
    private fun handleAdditionType(type: AdditionType) {
        with(binding) {
            val runnable: Runnable
            val view: View
            when (type) {
                AdditionType.VOTE -> {
                    voteInput.isVisible = false
                    view = voteInput
                    runnable = Runnable { scrollView.smoothScrollTo(0, componentsList.bottom) }
                }
                AdditionType.CHECK -> {
                    checkInput.isVisible = false
                    view = checkInput
                    runnable = Runnable { scrollView.smoothScrollTo(0, componentsList.bottom) }
                }
                else -> return
            }
            view.postDelayed(runnable, 200)
            presenter.saveDraft("", type)
        }
    }

    /**
     * The 200 ms delay lets the list lay out before scrolling to its top.
     */
    override fun scrollToComponents() {
        with(binding) {
            componentsList.postDelayed({ scrollView.smoothScrollTo(0, componentsList.top) }, 200L)
        }
    }

    /**
     * Active executions are checked before in-week ones, so an execution matching both gets the
     * current-week text; anything else gets the backlog text.
     */
    override fun showAcceptMessage(execution: Execution) {
        val stringRes = when {
            isExecutionActive(execution) -> R.string.dialog_tasks_dashboard_current_week
            isExecutionInWeek(execution) -> R.string.card_added_to_next_week
            else -> R.string.dialog_schedule_to_backlog
        }
        val string = getString(R.string.card_added_to, requireContext().getString(stringRes))
        showTooltipMessage(string.fromHtml())
    }

    /**
     * Scheduler-based accept messages are ignored by this view; the subtask variant below is empty
     * too.
     */
    override fun showAcceptMessage(schedulerAction: SchedulerAction) {}

    override fun showSubtaskTooltip(id: Long) {
        val string = requireContext().getString(R.string.subtask_complete_not_assignee_hint)
        showTooltipMessage(string.fromHtml())
    }

    override fun showSubtaskAcceptMessage(execution: Execution) {
        val stringRes = when {
            isExecutionActive(execution) -> R.string.dialog_tasks_dashboard_current_week
            isExecutionInWeek(execution) -> R.string.card_added_to_next_week
            else -> R.string.dialog_schedule_to_backlog
        }
        val string = getString(R.string.subtask_added_to, requireContext().getString(stringRes))
        showTooltipMessage(string.fromHtml())
    }

    override fun showSubtaskAcceptMessage(schedulerAction: SchedulerAction) {}

    /**
     * -1 is handled as a removed due date; any other value is formatted as day, month and weekday
     * in the "changed" message.
     */
    override fun showDueDateWarning(dueDate: Long) {
        with(binding.statusWarningPlank) {
            val message = if (dueDate == -1L) {
                context.getString(R.string.warning_plank_due_date_removed)
            } else {
                context.getString(R.string.warning_plank_due_date_changed, formatDayMonthWeekday(dueDate))
            }
            setWarningMessage(message)
            setWarningIcon(R.drawable.ic_calendar_28dp)
            setPlankBackgroundColor(R.color.appBlue)
            animateAppearDisappear()
        }
    }

    override fun showTooltipMessage(message: Spanned) {
        SnackBar.make(binding.root, message, backgroundRes = R.color.appBlue).show()
    }

    override fun showToast(resId: Int) {
        showFragmentToastRes(resId)
    }

    override fun showToast(message: String) {
        showFragmentToastText(message)
    }

    override fun showWarning(message: String) {
        showDialog(DialogFactory.messageInfoDialog(message), parentFragmentManager, null)
    }

    /**
     * Confirming dispatches OnArchiveConfirmClick(true); the unarchive menu item sends the same
     * action with false.
     */
    override fun showArchiveWarningDialog() {
        showDialog(
            DialogFactory.archiveWarningDialog(positiveAction = { presenter.dispatchAction(Action.OnArchiveConfirmClick(true)) }),
            fragmentManager,
            null
        )
    }

    /**
     * The callback captures attachmentId, so deletion goes to the attachment the dialog was opened
     * for.
     */
    override fun showDeleteDialog(attachmentId: Long) {
        val dialog = DeleteAttachmentDialog()
        dialog.setOnDeleteListener {
            presenter.dispatchAction(Action.OnDeleteAttachmentClick(attachmentId))
        }
        dialog.show(childFragmentManager, "DeleteCardAttachmentDialog")
    }

    override fun showCardAvailabilityWarningDialog() {
        showDialog(
            DialogFactory.customInfoDialog(
                R.string.card_availability_warning_dialog_title,
                R.string.card_availability_warning_dialog_description
            ),
            fragmentManager,
            null
        )
    }

    override fun showSelectChatDialog() {
        SelectChatDialogFragment().show(childFragmentManager, "CardDetail")
    }

    override fun share(shareIntent: Intent) {
        startActivity(Intent.createChooser(shareIntent, getString(R.string.photoview_share_title)))
    }

    override fun showRecurringBottomSheet() {
        viewModel.onRepeatClick()
    }

    /**
     * A null estimate opens the picker at 0, and whatever the picker returns, null included, is
     * dispatched as SetEstimate.
     */
    internal fun showEstimateDialog(estimate: Long?) {
        showDialog(
            EstimateDialog.create(
                { newEstimate: Long? -> presenter.dispatchAction(Action.SetEstimate(newEstimate)) },
                estimate ?: 0L
            ),
            parentFragmentManager,
            null
        )
    }

    /**
     * The icon is chosen from the old value before liked is flipped. When liked is still null, the
     * filled star is set and liked stays null.
     */
    internal fun toggleFavoriteIcon() {
        binding.favoriteIcon.setImageResource(
            if (liked == true) {
                R.drawable.ic_star_empty_24dp
            } else {
                R.drawable.ic_star_24dp
            }
        )
        liked = !(liked ?: return)
    }

    /**
     * Hides the attachment block while loading and runs or stops the shimmer to match.
     */
    override fun showAttachShimmer(isLoading: Boolean) {
        with(binding) {
            attachmentBlock.isVisible = !isLoading
            if (isLoading) {
                attachmentShimmer.runCycle()
            } else {
                attachmentShimmer.clearAnimation()
            }
            attachmentShimmer.isVisible = isLoading
        }
    }

    /**
     * Request code 3 is what onActivityResult matches to save the returned JSON; a null attachment
     * list is sent as empty.
     */
    private fun openDescriptionEditor(
        cardId: Long,
        text: String,
        attachments: List<AttachmentModel>?
    ) {
        startActivityForResult(
            FormattedTextActivity.newIntent(
                cardId,
                requireContext(),
                text,
                attachments.orEmpty()
            ), 3
        )
    }

    /**
     * Steps show only for task cards that are not drafts, and they cannot be clicked while the
     * status is NEW. An archived card has its buttons cleared even when the steps view is hidden.
     */
    private fun updateSteps(
        currentUserId: Long,
        card: CardWithRelations,
        cardType: CardType,
        taskStatus: TaskStatus,
        currentWatcherRole: CardModel.Role,
        isTaskBlocked: Boolean,
        nextBoardTaskColumn: BoardColumnModel?,
        previousBoardColumn: BoardColumnModel?,
        isCardDraft: Boolean,
        isCardArchived: Boolean,
        showTooltip: Boolean,
        subtasks: List<SubtaskWithRelations>?
    ) {
        with(binding) {
            if (cardType == CardType.TASK && !isCardDraft) {
                steps.isVisible = true
                val stepsState = DashboardStepsState(
                    taskStatus = taskStatus,
                    taskWatcherRole = currentWatcherRole
                )
                steps.bindState(
                    currentUserId,
                    card,
                    stepsState,
                    presenter.actionSubject,
                    isTaskBlocked,
                    nextBoardTaskColumn,
                    previousBoardColumn,
                    showTooltip,
                    subtasks
                )
                steps.setOnClickListener {
                    presenter.dispatchAction(Action.OnChangeStatusClick)
                }
                steps.isClickable = taskStatus != TaskStatus.NEW
            } else {
                steps.isVisible = false
            }
            if (isCardArchived) {
                steps.clearButtons()
            }
        }
    }

    /**
     * For example, 3 subtasks with estimates 30, null and 60, of which the first two are
     * COMPLETED, give 2 of 3 items and 30 of 90 estimate, because null counts as 0. A null or
     * empty list hides the bar.
     */
    private fun updateSubtaskProgress(subtasks: List<SubtaskWithRelations>?) {
        with(binding.epicProgress) {
            visibility = if (subtasks.isNullOrEmpty()) View.GONE else View.VISIBLE

            subtasks?.run {
                val completedItems = count {
                    it.subtask.status == SubtaskStatus.COMPLETED
                }
                val completedEstimate = filter {
                    it.subtask.status == SubtaskStatus.COMPLETED
                }.map { it.subtask.timeEstimate }.sumOf { it ?: 0L }

                val totalEstimate = map { it.subtask.timeEstimate }.sumOf { it ?: 0L }

                val totalItems = size
                setProgress(
                    completedItems to totalItems,
                    completedEstimate to totalEstimate
                )
            }
        }
    }

    companion object {
        /**
         * Stores the card state under the same "CARD_STATE" key that getCardState reads and
         * onResume rewrites.
         */
        fun newInstance(cardState: CardState) = CardDetailFragment().apply {
            arguments = Bundle().apply {
                putSerializable("CARD_STATE", cardState)
            }
        }
    }
}
