/*
 * Event-scoped component that injects GraphListenerManager and FirebaseCMService, each through its
 * own overload.
 */
package com.obvolia.android.dagger.events

import com.obvolia.android.dagger.utils.listeners.GraphListenerManager
import com.obvolia.android.ui.services.FirebaseCMService

@EventScope
interface EventComponent {

    fun inject(listener: GraphListenerManager)

    fun inject(service: FirebaseCMService)
}
