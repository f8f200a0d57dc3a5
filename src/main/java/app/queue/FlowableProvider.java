package app.queue;

import io.reactivex.Flowable;

public interface FlowableProvider {
    /**
     * Returns a Flowable; nothing here says whether results are cached.
     */
    Flowable createFlowable();
}
