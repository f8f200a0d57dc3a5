/*
 * A named source that exposes its items as an untyped Observable stream.
 */
package app.chatlist2;

import io.reactivex.Observable;

public interface ItemSource {
    void setName(
            String name
    );

    Observable observeItems();
}
