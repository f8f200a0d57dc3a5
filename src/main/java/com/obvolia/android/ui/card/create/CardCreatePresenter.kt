/*
 * Presenter for the card-creation screen, keeping its state in createInteractor and sending screen
 * commands through the Moxy viewState. setInitialArguments stores the launch values.
 * onFirstViewAttach then subscribes to the member and attachment streams on the main thread and
 * pushes those stored values once through applyInitialData. Title and subtitle inputs are written
 * to the interactor as trimmed text. createCard shows a tagged progress dialog and hands each
 * emitted card to onNext, which opens the card and finishes the screen. Failures either become a
 * toast through errorHandler or are logged with Timber.
 */
package com.obvolia.android.ui.card.create

import android.net.Uri
import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsVisitor
import io.reactivex.rxkotlin.subscribeBy
import app.cards4.Card as CardState
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.models.db.CardType
import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexTabsFragment
import com.obvolia.android.ui.common.presenter.RxPresenter
import io.reactivex.Observable
import app.emoji.model.ErrorMessageHandler
import app.extensions.*
import app.prinetra.CardEditView
import app.prinetra.PrineTraView
import java.lang.ref.WeakReference
import moxy.InjectViewState
import app.navigation2.AppRouter
import net.obvolia.android.R

@InjectViewState
class CardCreatePresenter(
        private val router: AppRouter,
        private val createInteractor: CardEditView,
        private val errorHandler: ErrorMessageHandler,
        private val selectMembersInteractor: PrineTraView,
        private val analyticsManager: AnalyticsVisitor) : RxPresenter<ICardCreateFragment>() {

    /**
     * chatId through attachmentUris are written only by setInitialArguments and read once, in
     * applyInitialData.
     */
    private var chatId: Long? = null
    private var assigneeId: Long? = null
    private var initialTab: Int = 0
    private var dueDate: Long? = null
    /**
     * applyInitialData copies this with toList and casts it to List<Uri>, so callers must pass Uri
     * elements.
     */
    private var attachmentUris: ArrayList<*>? = null
    /**
     * The same tag goes to both show and hide, so the view can pair the two calls.
     */
    private val progressTag = "createCard"
    /**
     * Starts as TASK, is changed by selectCardType and is sent along by openRendaNex.
     */
    private var cardType = CardType.TASK

    private fun applyInitialData() {
        // The value is checked by isNonZeroLong first; requireNotNull here only narrows the type
        // for the call.
        if (chatId.isNonZeroLong()) loadChatMembers(requireNotNull(chatId))
        if (assigneeId.isNonZeroLong()) loadAssigneeMembers(requireNotNull(assigneeId))
        // A stored tab of 0 gives TASK; any other value, such as 1, gives DISCUSSION.
        selectCardType(initialTab)

        // This is pushed even when null, unlike the attachments below, which are skipped when
        // absent.
        createInteractor.setDueDate(dueDate)
        attachmentUris?.let { createInteractor.setAttachments(it.toList() as List<Uri>) }
    }

    private fun loadAssigneeMembers(assigneeId: Long) {
        // Results are observed on the main thread; on failure the view gets an empty member list
        // and the error is logged.
        val db = createInteractor.getCardById(assigneeId).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        addPresenterDisposable(db.subscribeBy(
                onError = { error ->
                    viewState.setMembers(emptyList())
                    timber.log.Timber.e(error)
                },
                onSuccess = selectMembersInteractor::setAvatar
        ))
    }

    private fun loadChatMembers(chatId: Long) {
        val db = createInteractor.getAttachmentById(chatId).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        addPresenterDisposable(db.subscribeBy(
                onError = { error ->
                    viewState.setMembers(emptyList())
                    timber.log.Timber.e(error)
                },
                onSuccess = selectMembersInteractor::setAvatar))
    }

    /**
     * Kept as a field so the presenter holds a strong reference to the lambda. An inline lambda
     * would be reachable only through the WeakReference given to errorHandler and could be
     * collected.
     */
    private val showToastCallback: (String) -> Unit = { viewState.showToast(it) }

    private fun handleOperationFail(error: Throwable) {
        errorHandler.handleError(error, WeakReference(showToastCallback))
    }

    /**
     * Hides the keyboard before navigating to the new card, then finishes this screen.
     */
    fun onNext(card: CardState) {
        viewState.hideKeyboard()
        router.navigate("CARD_ACTIVITY", card)
        viewState.finish()
    }

    /**
     * Only appSource takes effect immediately, and only when non-null; the other values wait for
     * onFirstViewAttach.
     */
    fun setInitialArguments(chatId: Long?, initialAssigneeId: Long?, initialTab: Int, initialDueDate: Long?, uris: ArrayList<*>?, appSource: String?) {
        this.chatId = chatId
        this.assigneeId = initialAssigneeId
        this.initialTab = initialTab
        this.dueDate = initialDueDate
        this.attachmentUris = uris
        if (appSource != null) createInteractor.setDescription(appSource)
    }

    fun onDueDateChanged(dueDate: Long?) {
        createInteractor.setDueDate(dueDate)
    }

    fun selectCardType(position: Int) {
        cardType = if (position == 0) CardType.TASK else CardType.DISCUSSION
        createInteractor.setCardType(cardType)
    }

    /**
     * Releases the card-create component before the base class tears down.
     */
    override fun onDestroy() {
        ComponentManager.instance().releaseCardCreateComponent()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        val db = selectMembersInteractor.getMembers().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        addPresenterDisposable(db.subscribeBy(
                onError = timber.log.Timber.Forest::e,
                onNext = { members ->
                    createInteractor.setMembers(members.toList())
                    viewState.setMembers(members.toList())
                }))

        // hide() masks the source's identity from the subscriber; errors on this stream become a
        // toast.
        val atts = createInteractor.getAttachments().hide().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        addPresenterDisposable(atts.subscribeBy(onError = ::handleOperationFail, onNext = viewState::setModelChanges))

        // Runs last, after both subscriptions above are in place.
        applyInitialData()
    }

    fun createCard() {
        analyticsManager.visitError(AnalyticsEvent.CardCreate())

        val db = createInteractor.getMembers().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        // doFinally hides the dialog on completion, error or disposal alike.
        val single = db.doOnSubscribe {
            viewState.showProgressDialog(progressTag, R.string.card_create_progress_dialog)
        }.doFinally {
            viewState.hideProgressDialog(progressTag)
        }

        addPresenterDisposable(single.subscribeBy(onError = ::handleOperationFail, onNext = ::onNext))
    }

    /**
     * When the interactor already has a non-blank title, the view is given it and setNote is
     * called with an empty string; otherwise nothing happens.
     */
    fun applyPresetTitle() {
        val presetTitle = createInteractor.getTitle()
        if (!presetTitle.isNullOrBlank()) {
            viewState.presetTitle(presetTitle)
            createInteractor.setNote("")
        }
    }

    fun bindSubtitleInput(inputListener: Observable<CharSequence>) {
        // Each emission is trimmed before storing, so "  a b " becomes "a b"; errors are only
        // logged.
        addViewDisposable(inputListener.subscribeBy(onNext = { text -> createInteractor.setSubtitle(text.toString().trim()) }, onError = timber.log.Timber.Forest::e))
    }

    fun bindTitleInput(inputListener: Observable<CharSequence>) {
        addViewDisposable(inputListener.subscribeBy(onNext = { text -> createInteractor.setTitle(text.toString().trim()) }, onError = timber.log.Timber.Forest::e))
    }

    fun onBackPressed() {
        viewState.hideKeyboard()
        router.goBack()
    }

    fun openRendaNex(membersType: CardCreateRendaNexTabsFragment.MembersType) {
        // Sends the requested member type together with the current cardType to the member
        // chooser.
        router.navigate("CARD_CREATE_CHOOSE_MEMBERS_FRAGMENT", Pair(membersType, cardType))
    }
}
