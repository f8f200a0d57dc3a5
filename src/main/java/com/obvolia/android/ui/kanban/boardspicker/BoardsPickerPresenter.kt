/*
 * Loads the board list for the picker and reacts to a board choice. initLastSelectedBoardId must
 * be called before the view first attaches, because onFirstViewAttach reads that id to query
 * interactor.getCount, and the notNull delegate throws if the id is still unset.
 */
package com.obvolia.android.ui.kanban.boardspicker

import analytics.events.AnalyticsVisitor
import analytics.events.ButtonClickEvent
import io.reactivex.rxkotlin.subscribeBy
import com.obvolia.android.ui.common.presenter.RxPresenter
import app.kanban.DataSource
import moxy.InjectViewState
import app.navigation2.ModalSheetController
import kotlin.properties.Delegates
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

@InjectViewState
class BoardsPickerPresenter(
  private val interactor: DataSource,
  private val bottomSheetRouter: ModalSheetController,
  private val analyticsManager: AnalyticsVisitor
) : RxPresenter<BoardsPickerView>() {

  private var lastSelectedBoardId: Long by Delegates.notNull()

  /**
   * Closes the sheet first, then passes the chosen id to interactor.client.
   */
  fun onBoardClick(selectedBoardId: Long) {
    analyticsManager.visitButtonClick(ButtonClickEvent.BackPressed())
    bottomSheetRouter.dismissSheet()
    interactor.client.accept(selectedBoardId)

  }

  fun initLastSelectedBoardId(lastSelectedBoardId: Long) {
    this.lastSelectedBoardId = lastSelectedBoardId
  }

  override fun onFirstViewAttach() {
    // Results arrive on the main thread, errors are only logged, and the subscription is disposed
    // along with the presenter.
    addPresenterDisposable(
      interactor
        .getCount(lastSelectedBoardId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(Timber.Forest::e) { viewState.showBoards(it) }
    )
  }

}
