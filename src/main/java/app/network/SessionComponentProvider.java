package app.network;

import com.obvolia.android.models.domain.NetworkState;

import io.reactivex.Observable;

/**
 * Интерфейс для получения компонента из активити
 */
public interface SessionComponentProvider {
    /**
     * получить компонент
     */
    Observable<NetworkState> getComponent();
}
