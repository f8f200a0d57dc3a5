package app.di4;

import com.obvolia.android.models.server.CompositeObject;
import com.obvolia.android.models.server.DeleteMessagesModel;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface AttachmentApi {
    /**
     * This call returns Single, while the other two return Completable.
     */
    public Single<CompositeObject> observeComposite(CompositeObject object);
    public Completable deleteMessages(DeleteMessagesModel msg);
    public Completable saveComposite(CompositeObject object);
}
