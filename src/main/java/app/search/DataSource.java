package app.search;

import cw.l_2;
import cw.p_2;

public interface DataSource {
    p_2 observeAll();

    p_2 observeCount();

    l_2 observeItem(long itemId);

    /**
     * Takes the same single id as observeItem; only the return type differs.
     */
    l_2 observeItems(long itemId);

    void saveToken(String token);
}
