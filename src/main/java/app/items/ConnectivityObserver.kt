/*
 * Exposes network connectivity as an Observable of NetworkState driven by connectivity broadcasts.
 * readNetworkState queries the system ConnectivityManager on every call, and getItems combines one
 * initial read with a fresh read for each broadcast.
 */
package app.items

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.obvolia.android.models.domain.ConnectedState
import com.obvolia.android.models.domain.DisconnectedState
import com.obvolia.android.models.domain.NetworkState
import io.reactivex.Observable
import com.cantrowitz.rxbroadcast.RxBroadcast

class ConnectivityObserver(private val context: Context) : ItemSource {

    private fun readNetworkState(): NetworkState {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // A network that is connected or still connecting gives ConnectedState, flagged true only
        // for wifi; no active network, or one in any other state, gives DisconnectedState.
        return connectivityManager.activeNetworkInfo
            ?.takeIf { it.isConnectedOrConnecting }
            ?.let { ConnectedState(it.type == ConnectivityManager.TYPE_WIFI) }
            ?: DisconnectedState
    }

    override fun getItems(): Observable<NetworkState> {
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

        // Current state first, then one per connectivity broadcast, without repeats.
        return RxBroadcast
            .fromBroadcast(context, intentFilter)
            .map { readNetworkState() }
            .startWith(readNetworkState())
            .distinctUntilChanged()
    }
}
