/*
 * Builds the app's event buses, each exposed as a ScreenController. The import aliases hide the
 * real classes: AllEventsBus is BehaviorEventBus, DefaultEventBus is PublishEventBus and
 * SocketEventBus is DistinctEventBus. No provider is scoped, so each call creates a separate bus.
 */
package com.obvolia.android.dagger.app

import app.bus.BehaviorEventBus as AllEventsBus
import app.bus.PublishEventBus as DefaultEventBus
import app.bus.ScreenController
import app.bus.DistinctEventBus as SocketEventBus
import dagger.Module
import dagger.Provides

@Module
class BusModule {

    @Provides
    fun provideAllEventsBus(): ScreenController = AllEventsBus()

    @Provides
    fun provideCardDeleteEventBus(): ScreenController = DefaultEventBus()

    @Provides
    fun provideChatDeleteEventBus(): ScreenController = DefaultEventBus()

    @Provides
    fun provideDownloadProgressEventBus(): ScreenController = DefaultEventBus()

    @Provides
    fun provideGroupDeleteEventBus(): ScreenController = DefaultEventBus()

    /**
     * The list-scroll bus uses the same DistinctEventBus class as the socket bus.
     */
    @Provides
    fun provideListScrollEventBus(): ScreenController = SocketEventBus()

    @Provides
    fun provideOrgDeleteEventBus(): ScreenController = DefaultEventBus()

    @Provides
    fun provideProjectCreateEventBus(): ScreenController = DefaultEventBus()

    @Provides
    fun provideSocketEventBus(): ScreenController = SocketEventBus()

    @Provides
    fun provideUploadProgressEventBus(): ScreenController = DefaultEventBus()
}
