package app.component3;

import io.reactivex.Observable;

/**
 * Интерфейс для получения ссылки на компонент
 */
public interface ComponentProvider {
    /**
     * получить компонент
     */
    Observable getComponent();
}
