package app.messages;

import com.obvolia.android.models.server.CompositeObject;

import io.reactivex.Single;

public interface CompositeApi {
    /**
     * Has the same signature as AttachmentApi.observeComposite and returns Single.
     */
    public Single<CompositeObject> observeComposite(CompositeObject entity);
}
