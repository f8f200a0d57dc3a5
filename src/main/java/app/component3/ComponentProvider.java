package app.component3;

import cw.p_2;

/**
 * Интерфейс для получения ссылки на компонент
 */
public interface ComponentProvider {
    /**
     * получить компонент
     */
    p_2 getComponent();
}
