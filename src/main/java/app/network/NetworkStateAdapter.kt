/*
 * Exposes the network-state stream of an ItemSource as a session component by returning its items
 * observable unchanged.
 */
package app.network

import app.items.ItemSource
import com.obvolia.android.models.domain.NetworkState
import io.reactivex.Observable

class NetworkStateAdapter(private val networkStateProvider: ItemSource) : SessionComponentProvider {

    override fun getComponent(): Observable<NetworkState> {
        return networkStateProvider.items
    }
}
