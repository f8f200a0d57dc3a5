package app.network;

import io.reactivex.Observable;

/**
 * Интерфейс для получения компонента из активити
 */
public interface SessionComponentProvider {
    /**
     * получить компонент
     */
    Observable getComponent();
}
