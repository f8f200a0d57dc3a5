package app.queue;

import cw.h_2;

public interface FlowableProvider {
    /**
     * Returns an h_2; nothing here says whether results are cached.
     */
    h_2 createFlowable();
}
