package app.queue;

import io.reactivex.Observable;

public interface ObservableProvider {
    /**
     * Returns an Observable; nothing here says whether results are cached.
     */
    Observable createObservable();
}
