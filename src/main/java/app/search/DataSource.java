/*
 * An interface that returns untyped RxJava streams: all items, a count, two lookups by a long id,
 * and a token setter.
 */
package app.search;

import io.reactivex.Maybe;
import io.reactivex.Observable;

public interface DataSource {
    Observable observeAll();

    Observable observeCount();

    Maybe observeItem(long itemId);

    Maybe observeItems(long itemId);

    void saveToken(String token);
}
