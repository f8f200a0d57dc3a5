/*
 * Starts a sync each time the socket reports LoadingState after opening, and disposes every
 * running sync when EmptyState reports a close. It is used as the socket's event listener, so it
 * is called before stream subscribers receive the same values.
 */
package com.obvolia.android.data.background.socket

import app.socket2.EmptyState
import app.socket2.LoadingState
import app.socket2.SocketMessageBase
import app.sync4.SyncInteractor

class SocketSyncHandler(
    private val syncInteractor: SyncInteractor
) : SocketEventListener {

    /**
     * clear() disposes the held syncs but leaves the container usable for the next open.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private fun subscribeToSync() {
        val disposable = syncInteractor.sync()
            .subscribe({ logSyncCompleted() }, { timber.log.Timber.e(it) })
        disposables.add(disposable)
    }

    private fun logSyncCompleted() {
        timber.log.Timber.d("sync completed")
    }

    /**
     * Messages, FailureState and every other event type are ignored.
     */
    override fun onEvent(event: SocketMessageBase) {
        when {
            event is LoadingState -> subscribeToSync()
            event is EmptyState -> {
                timber.log.Timber.d("SocketCloseEvent")
                disposables.clear()
            }
        }
    }
}
