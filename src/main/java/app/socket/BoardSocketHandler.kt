/*
 * Reacts to board-related socket messages by syncing local data through ListApi. Task updates are
 * buffered and sent to moveCards in batches, removed tasks go to markRead by card id, and board
 * updates go to removeItem by board id. Every other message, and any message whose payload is of
 * the wrong class, is dropped. Each resulting Completable runs on handlerScheduler and its outcome
 * is only logged.
 */
package app.socket

import app.di4.ListApi
import app.socket2.CommandType
import app.socket2.SocketMessage
import batch.BatchQueue
import com.obvolia.android.models.db.BoardTaskModel
import com.obvolia.android.models.server.BoardUpdatEvent
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.Scheduler
import timber.log.Timber

class BoardSocketHandler(private val boardSyncInteractor: ListApi,
                         private val handlerScheduler: Scheduler,
                         private val boardTasksBuffer: BatchQueue
) : ChatMessageListener {

    /**
     * Created lazily on the first task update and kept for the handler's lifetime, so later
     * updates only enqueue.
     */
    private var batchesSubscription: Disposable? = null

    override fun onMessage(command: SocketMessage) {

        // Both the command type and the payload class must match; the is-check also smart-casts
        // obj for the enqueue below.
        if (command.commandType == CommandType.BOARD_TASK_UPDATED &&
                command.obj is BoardTaskModel) {
            boardTasksBuffer.updateBatchSize(BOARD_TASK_BATCH_SIZE)
            boardTasksBuffer.enqueue(command.obj)
            // getBatches is subscribed to once, after the first task has been queued.
            if (batchesSubscription == null) {
            batchesSubscription = boardTasksBuffer.batches
                    .subscribe {
                        // Each batch gets its own subscription; the error is logged and turned
                        // into completion so that subscribe() without an error consumer does not
                        // pass it on to RxJavaPlugins.
                        boardSyncInteractor.moveCards(it)
                                .subscribeOn(handlerScheduler)
                                .andThen(Completable.fromAction { Timber.d("board socket handler action success") })
                                .onErrorResumeNext { error ->
                                    Timber.e(error, "board socket handler action error")
                                    Completable.complete()
                                }
                                .subscribe()
                    }
            }
        } else if (command.commandType == CommandType.BOARD_TASK_REMOVED &&
                command.obj is BoardTaskModel) {
            (command.obj)
                    .let { socketEvent: BoardTaskModel ->
                        boardSyncInteractor.markRead(socketEvent.cardId)?.subscribeOn(handlerScheduler)
                    }
                    ?.subscribe(
                            { Timber.d("board socket handler action success") },
                            { t -> Timber.e(t) }
                    )
        } else if (command.commandType == CommandType.BOARD_UPDATED &&
                command.obj is BoardUpdatEvent) {
            (command.obj)
                    .let { socketEvent: BoardUpdatEvent ->
                        boardSyncInteractor.removeItem(socketEvent.boardId)?.subscribeOn(handlerScheduler)
                    }
                    ?.subscribe(
                            { Timber.d("board socket handler action success") },
                            { t -> Timber.e(t) }
                    )
        } else {
            //skip invalid command
            return
        }
    }

    companion object {
        const val BOARD_TASK_BATCH_SIZE = 100
    }
}
