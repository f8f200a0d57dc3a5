package app.items;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

public interface ItemSource {
    /**
     * The returned Observable is raw, so emissions carry no declared element type.
     */
    @NotNull
    Observable getItems();
}
