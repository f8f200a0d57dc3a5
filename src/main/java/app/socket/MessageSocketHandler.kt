/*
 * Persists chat messages pushed over the socket through AttachmentApi. A DELETE_MESSAGE with a
 * DeleteMessagesModel is handed to deleteMessages. New, updated, and invite or remove system
 * messages with a CompositeObject are saved with saveComposite, and other commands are ignored.
 */
package app.socket

import app.di4.AttachmentApi
import app.socket2.CommandType
import app.socket2.SocketMessage
import com.obvolia.android.models.server.CompositeObject
import com.obvolia.android.models.server.DeleteMessagesModel
import io.reactivex.Scheduler
import io.reactivex.Single
import timber.log.Timber

class MessageSocketHandler(private val messageSocketInteractor: AttachmentApi,
                           private val handlerScheduler: Scheduler
) : ChatMessageListener {

    override fun onMessage(command: SocketMessage) {

        val validMessageTypes = arrayOf(
                CommandType.NEW_MESSAGE,
                CommandType.UPDATE_MESSAGE,
                CommandType.SYSTEM_MESSAGE_INVITE_USER,
                CommandType.SYSTEM_MESSAGE_REMOVE_USER
        )

        // Checked first because DELETE_MESSAGE is not in validMessageTypes; this call is not put
        // on handlerScheduler and is skipped when deleteMessages returns null.
        if (command.commandType == CommandType.DELETE_MESSAGE &&
                command.obj is DeleteMessagesModel) {
            messageSocketInteractor.deleteMessages(command.obj)?.
            subscribe(
                    { Timber.d("message saved ${command.obj}") },
                    { t -> Timber.e(t) }
            )
        } else if (!validMessageTypes.contains(command.commandType) || command.obj !is CompositeObject) {
            //skip invalid command
            return
        } else {
            (if (command.commandType != CommandType.UPDATE_MESSAGE) {
                //if update - do only saveComposite()
                messageSocketInteractor.observeComposite(command.obj)
            } else {
                // For UPDATE_MESSAGE the received composite is saved as is; the other types first
                // go through observeComposite and its result is saved.
                Single.just(command.obj)
            })
                    .subscribeOn(handlerScheduler)
                    .flatMapCompletable { responseExtras ->
                        val m1 = (command.obj as CompositeObject).chats.firstOrNull()
                        Timber.d("firstUnreadMessage before update = ${m1?.firstUnreadMessage}")
                        val m2 = responseExtras.chats.firstOrNull()
                        Timber.d("firstUnreadMessage after update = ${m2?.firstUnreadMessage}")
                        // If saveComposite returns null, RxJava signals a NullPointerException,
                        // which ends up in the error log below.
                        messageSocketInteractor.saveComposite(responseExtras)?.subscribeOn(handlerScheduler)
                    }
                    .subscribe(
                            { Timber.d("message saved ${command.obj}") },
                            { t -> Timber.e(t) }
                    )
        }
    }
}
