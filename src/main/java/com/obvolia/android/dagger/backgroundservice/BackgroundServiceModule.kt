/*
 * Maps three interfaces to implementations for the background service graph, so injected code asks
 * for the interface.
 */
package com.obvolia.android.dagger.backgroundservice

import app.items.ConnectivityObserver
import app.items.ItemSource
import app.network.NetworkStateAdapter
import app.network.SessionComponentProvider
import app.outbox.MessageInteractor
import app.outbox.OutboxSender
import dagger.Binds
import dagger.Module

@Module
interface BackgroundServiceModule {

    /**
     * These bindings carry no scope annotation, so reuse depends only on the implementation
     * classes.
     */
    @Binds
    fun bindsInteractor(interactor: OutboxSender): MessageInteractor

    @Binds
    fun bindsNetworkStateRepository(repository: NetworkStateAdapter): SessionComponentProvider

    @Binds
    fun bindsNetworkStateProvider(provider: ConnectivityObserver): ItemSource

}
