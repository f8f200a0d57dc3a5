package com.obvolia.android.data.background.socket

import app.socket2.EmptyState
import app.socket2.LoadingState
import app.socket2.SocketMessageBase
import app.sync4.SyncInteractor

class SocketSyncHandler(
    private val syncInteractor: SyncInteractor
) : SocketEventListener {

    private val disposables = gw.b_2()

    private fun subscribeToSync() {
        val disposable = syncInteractor.sync()
            .E({ logSyncCompleted() }, { wy.a_2.a.d(it) })
        ax.a_2.a(disposable, disposables)
    }

    private fun logSyncCompleted() {
        wy.a_2.a.a("sync completed")
    }

    override fun onEvent(event: SocketMessageBase) {
        when {
            // LoadingState, emitted when the socket opens, starts a sync each time; its disposable
            // is kept so that EmptyState can end it.
            event is LoadingState -> subscribeToSync()
            event is EmptyState -> {
                wy.a_2.a.a("SocketCloseEvent")
                // EmptyState is emitted when a close was not requested, and it drops every sync
                // tracked here.
                disposables.d()
            }
        }
    }
}
