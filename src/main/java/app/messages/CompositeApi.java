package app.messages;

import com.obvolia.android.models.server.CompositeObject;

import cw.w_2;

public interface CompositeApi {
    /**
     * Has the same signature as AttachmentApi.observeComposite and returns w_2.
     */
    public w_2 observeComposite(CompositeObject entity);
}
