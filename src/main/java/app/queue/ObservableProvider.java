package app.queue;

import cw.p_2;

public interface ObservableProvider {
    /**
     * Returns a p_2; nothing here says whether results are cached.
     */
    p_2 createObservable();
}
