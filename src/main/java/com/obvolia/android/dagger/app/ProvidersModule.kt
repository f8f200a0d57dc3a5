/*
 * Maps five concrete sources to the interfaces the rest of the app asks for: device contacts, the
 * media store, background job launching, work scheduling and preference storage.
 */
package com.obvolia.android.dagger.app

import app.card.CardActions
import app.card.WorkJobScheduler
import app.component3.ComponentProvider
import app.component3.DeviceContactSource
import app.prefs.PreferenceStore
import app.prefs.PreferenceStorage
import background.BackgroundJobLauncher
import background.ServiceProvider
import media.MediaObserver
import media.MediaStoreDataSource

interface ProvidersModule {

    fun bindContactsProvider(provider: DeviceContactSource): ComponentProvider

    fun bindMediaProvider(provider: MediaStoreDataSource): MediaObserver

    fun bindBackgroundServiceProvider(provider: BackgroundJobLauncher): ServiceProvider

    /**
     * WorkJobScheduler is what StoreModule's link store receives as its CardActions.
     */
    fun bindBackgroundJobProvider(provider: WorkJobScheduler): CardActions

    fun bindClipboardProvider(provider: PreferenceStorage): PreferenceStore
}
