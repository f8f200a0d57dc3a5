/*
 * Shared base for the chat media list presenters: it loads a paginated list through the
 * interactor, maps each pagination state into list items and hands them to a pagination renderer.
 * On first attach it starts loading, and every attach subscribes to the interactor's state stream
 * until the view detaches. Subclasses supply the item actions and may override mapping, while load
 * errors go to the error handler, which shows them on the view.
 */
package com.obvolia.android.ui.media.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import app.adapter.model.ListItem3
import app.attachments4.ImageItem
import app.emoji.model.ErrorMessageHandler
import app.injection4.ModelMapper
import app.media.paging.PaginationContract
import app.navigation.PaginationState
import app.pagination.ListViewProvider
import app.pagination.PaginationRenderer
import com.obvolia.android.ui.common.IListView
import com.obvolia.android.ui.common.presenter.RxPresenter
import com.obvolia.android.ui.media.view.IChatMediaListView
import java.lang.ref.WeakReference
import app.logging.Logger

abstract class BaseChatMediaListPresenter<View : IChatMediaListView>(
	protected val interactor: PaginationContract,
	private val errorHandler: ErrorMessageHandler,
	private val mediaMapper: ModelMapper
) : RxPresenter<View>(), ListViewProvider {

	/**
	 * The renderer gets this presenter as its list provider, so it draws into the current
	 * viewState through getListView.
	 */
	private val stateConsumer = PaginationRenderer(this)

	abstract fun openFile(id: Long)
	abstract fun openImage2(imageItem: ImageItem)

	override fun getListView(): IListView = viewState

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		loadMedia()
	}

	override fun attachView(view: View) {
		super.attachView(view)
		// Stored as a detach disposable, so each attach opens a fresh subscription and detaching
		// ends it; a null state stream leaves no subscription.
		interactor.state
				?.observeOn(AndroidSchedulers.mainThread())
				?.subscribe(
						{ state -> stateConsumer.renderPagination(state, mapItems(state), null) },
						Logger::e
				)?.let(::addDetachDisposable)
	}

	protected open fun mapItems(state: PaginationState): List<ListItem3> {
		return mediaMapper.mapList(state.getItems()) as List<ListItem3>
	}

	fun loadMedia() {
		// Clearing first cancels any earlier start, so repeated calls never run two loads at once.
		clearLifecycleDisposables()
		interactor.start()
				?.observeOn(AndroidSchedulers.mainThread())
				?.doOnSubscribe {
					viewState.showErrorText(false)
					viewState.setLoadingListEnabled(true)
				}
				?.doOnTerminate { viewState.setLoadingListEnabled(false) }
				?.doOnError { viewState.showErrorText(true) }
				?.subscribe({}, ::reportError)?.let(::addLifecycleDisposable)
	}

	fun reset() {
		interactor.loadNextPage()
	}

	/**
	 * Held in a field so a strong reference exists; a lambda created inline would be reachable
	 * only through the WeakReference and could be collected.
	 */
	private val showErrorCallback: (String) -> Unit = { viewState.showError(it) }

	private fun reportError(t: Throwable) {
		errorHandler.handleError(t, WeakReference(showErrorCallback))
	}

}
