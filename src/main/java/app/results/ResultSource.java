/*
 * Contract for a source that exposes its items as an untyped Observable.
 */
package app.results;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

public interface ResultSource {
    @NotNull
    Observable getItems();
}
