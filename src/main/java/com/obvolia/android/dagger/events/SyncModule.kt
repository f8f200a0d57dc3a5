/*
 * Declares abstract bindings for data sync. Each of the seven methods takes an implementation and
 * returns its interface. DataSync is returned as SyncInteractor, FeedSyncer as FeedSyncRepository
 * (aliased SequenceStore), and the app.di4 sync classes as ListApi, OrganizationApi,
 * GroupSyncInteractor, CardApi and RatingApi.
 */
package com.obvolia.android.dagger.events

import app.sync4.DataSync
import app.sync4.SyncInteractor
import app.di4.BoardSyncInteractor
import app.di4.CardApi
import app.di4.CardComponentsSyncInteractor
import app.di4.CardSyncInteractor
import app.di4.EventHandler
import app.di4.GroupSyncInteractor
import app.di4.ListApi
import app.di4.OrganizationApi
import app.di4.OrganizationStatusSync
import app.di4.RatingApi
import app.feed.sync.FeedSyncer
import app.feed.sync.FeedSyncRepository as SequenceStore

abstract class SyncModule {

    abstract fun bindSyncInteractor(syncInteractor: DataSync): SyncInteractor

    abstract fun bindSyncRepository(syncRepository: FeedSyncer): SequenceStore

    abstract fun bindsBoardSyncInteractor(interactor: BoardSyncInteractor): ListApi

    abstract fun bindsOrganizationSyncInteractor(interactor: OrganizationStatusSync): OrganizationApi

    /**
     * In this method GroupSyncInteractor is the returned type and EventHandler is the
     * implementation, the reverse of the naming pattern used by the other methods.
     */
    abstract fun bindsGroupSyncInteractor(interactor: EventHandler): GroupSyncInteractor

    abstract fun bindsCardSyncInteractor(interactor: CardSyncInteractor): CardApi

    abstract fun bindsCardComponentsSyncInteractor(interactor: CardComponentsSyncInteractor): RatingApi
}
