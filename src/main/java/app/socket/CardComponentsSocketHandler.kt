/*
 * Applies component changes pushed over the socket through RatingApi. An update or delete command
 * carrying a ComponentEvent picks one RatingApi call from the event's type string, passing
 * componentId and, for updates, pos; any other command leaves action null and nothing runs. The
 * chosen Completable is subscribed on handlerScheduler and only logged.
 */
package app.socket

import io.reactivex.rxkotlin.subscribeBy
import app.di4.RatingApi
import app.socket2.CommandType
import app.socket2.SocketMessage
import com.obvolia.android.models.server.ComponentEvent
import io.reactivex.Completable
import io.reactivex.Scheduler
import timber.log.Timber

class CardComponentsSocketHandler(private val cardComponentsSyncInteractor: RatingApi,
                                  private val handlerScheduler: Scheduler
) : ChatMessageListener {

    override fun onMessage(command: SocketMessage) {

        // Stays null unless one of the two branches below matches, which makes the subscription
        // step a no-op.
        var action: Completable? = null

        if (command.commandType == CommandType.UPDATE_COMPONENT &&
                command.obj is ComponentEvent) {
            action = (command.obj)
                    .let { socketEvent ->
                        when (socketEvent.type) {
                            "voteoption" -> cardComponentsSyncInteractor.setScore(socketEvent.componentId, socketEvent.pos)
                            "subtask" -> cardComponentsSyncInteractor.setProgress(socketEvent.componentId, socketEvent.pos)
                            "checkoption" -> cardComponentsSyncInteractor.setWeight(socketEvent.componentId, socketEvent.pos)
                            else -> {
                                // Thrown synchronously from onMessage before anything is
                                // subscribed, so an unknown type reaches the caller instead of the
                                // log; the same holds in the delete branch.
                                throw IllegalArgumentException("Unknown component type: ${socketEvent.type}")
                            }
                        }
                    }
        }
        else if (command.commandType == CommandType.DELETE_COMPONENT &&
                command.obj is ComponentEvent) {
            // For example, a delete with type subtask calls restore(componentId), not delete.
            action = (command.obj)
                    .let { socketEvent ->
                        when (socketEvent.type) {
                            "voteoption" -> cardComponentsSyncInteractor.archive(socketEvent.componentId)
                            "subtask" -> cardComponentsSyncInteractor.restore(socketEvent.componentId)
                            "checkoption" -> cardComponentsSyncInteractor.delete(socketEvent.componentId)
                            else -> {
                                throw IllegalArgumentException("Unknown component type: ${socketEvent.type}")
                            }
                        }
                    }
        }

        action
                ?.subscribeOn(handlerScheduler)
                ?.let {
                    // Positional lambdas: the first is onError, the second onComplete.
                    it.subscribeBy(
                            { t: Throwable -> Timber.e(t) },
                            { Timber.d("card socket handler action success") }
                    )
                }
    }

    companion object {
        const val SIZE = 8
    }
}
