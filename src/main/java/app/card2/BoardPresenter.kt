/*
 * Keeps a board id and a card id, and turns two Rx streams for them into coroutine flows whose
 * items are written into CardState. One stream supplies the selected column id and the other the
 * column list. setIds must be called first, since both ids start at zero and observation only
 * begins there. A ColumnEffect event either runs findRange or goes straight to emitRefresh.
 * emitRefresh closes the dialog and sends BoardAction.Refresh through eventFlow.
 */
package app.card2

import androidx.lifecycle.viewModelScope
import app.card.members.BoardDao
import app.board2.BoardColumnMappers
import app.emoji.model.ErrorMessageHandler
import app.kanban.DataSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import app.mvi.BaseViewModel
import net.obvolia.android.R
import app.resources.ResourceManager
import java.lang.ref.WeakReference

class BoardPresenter(
    private val interactor: BoardDao,
    private val kanbanInteractor: DataSource,
    private val resourceManager: ResourceManager,
    private val errorHandler: ErrorMessageHandler
) : BaseViewModel<CardState, ColumnEffect, ToastEffect>() {

    private var boardId = 0L

    private var cardId = 0L

    private var tasksJob: Job? = null

    private var boardsJob: Job? = null

    /**
     * Held in a field so the WeakReference given to the error handler points at a lambda this
     * presenter keeps strongly reachable.
     */
    private val showToastCallback: (String) -> Unit = { message -> sendAction { ToastEffect.ShowToastByString(message) } }

    override fun createInitialState(): CardState = CardState.initialState()

    /**
     * With no replay and no extra buffer, a Refresh emitted while nothing collects is lost, and
     * emit suspends until every current collector takes it.
     */
    private val eventChannel7 = MutableSharedFlow<BoardAction>()
    val eventFlow: SharedFlow<BoardAction> = eventChannel7

    /**
     * Each call replaces the two collectors in viewModelScope.
     */
    fun setIds(boardId: Long, cardId: Long) {
        this.boardId = boardId
        this.cardId = cardId
        observeBoard()
    }

    private fun observeBoard() {
        // distinctUntilChanged drops repeated equal items, so state is not rewritten with
        // identical data.
        val tasksFlow = interactor.observeCard(boardId, false)
            .distinctUntilChanged()
            .asFlow()

        val boardsFlow = kanbanInteractor.findByKey(cardId)
            .distinctUntilChanged()
            .asFlow()

        // Without this cancel, collectors for earlier ids would keep overwriting state alongside
        // the new ones.
        tasksJob?.cancel()
        tasksJob = viewModelScope.launch {
            tasksFlow
                .catch {
                    errorHandler.handleError(it, WeakReference(showToastCallback))
                }
                .collect {
                    setState {
                        copy(
                            selectedId = it.column?.id
                        )
                    }
                }

        }

        boardsJob?.cancel()
        boardsJob = viewModelScope.launch {
            boardsFlow
                .catch {
                    errorHandler.handleError(it, WeakReference(showToastCallback))
                }
                .collect { columns ->
                    setState {
                        copy(items = columns.map {
                            BoardColumnMappers.toColumnUi(
                                it,
                                resourceManager.getString(R.string.kanban_column_default_title)
                            )
                        })
                    }
                }
        }
    }

    // Refreshes whether or not the update succeeded.
    private fun reloadCards(columnId: Long) {
        viewModelScope.launch {
            try {
                // The result is discarded and awaited only so the refresh follows completion.
                kanbanInteractor.findRange(boardId, columnId, -1).await()
                emitRefresh()
            } catch (e: Exception) {
                emitRefresh()
            }
        }
    }

    private fun emitRefresh() {
        setState {
            copy(
                showDialog = false
            )
        }
        // A separate launch is needed because emit suspends, while handleEvent and setState
        // callers are not suspending.
        viewModelScope.launch { eventChannel7.emit(BoardAction.Refresh) }
    }

    override fun handleEvent(event: ColumnEffect) {
        when (event) {
            is ColumnEffect.ColumnSelection -> reloadCards(event.id)
            is ColumnEffect.Cleared -> emitRefresh()
        }
    }
}
