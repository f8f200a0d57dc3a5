package app.network;

import cw.p_2;

/**
 * Интерфейс для получения компонента из активити
 */
public interface SessionComponentProvider {
    /**
     * получить компонент
     */
    p_2 getComponent();
}
