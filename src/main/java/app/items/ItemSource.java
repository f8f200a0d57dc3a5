/*
 * Contract for a source that exposes its items as a stream of NetworkState values.
 */
package app.items;

import org.jetbrains.annotations.NotNull;

import com.obvolia.android.models.domain.NetworkState;

import io.reactivex.Observable;

public interface ItemSource {
    @NotNull
    Observable<NetworkState> getItems();
}
