/*
 * Forwards one initialize() call to a fixed list of graph-build listeners, built in init after
 * field injection from the network component's event component.
 */
package com.obvolia.android.dagger.utils.listeners

import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import javax.inject.Inject

class GraphListenerManager : IOnGraphBuildListener {

    @Inject
    lateinit var websocketInitializer: WebSocketInitializing

    private val listener: List<IOnGraphBuildListener>

    init {
        ComponentManager.instance().networkComponent
            .eventComponent()
            .inject(this)
        // Built after inject(this), because reading the lateinit websocketInitializer before
        // injection would throw.
        listener = listOf(websocketInitializer)
    }

    override fun initialize() {
        listener.forEach { it.initialize() }
    }
}
