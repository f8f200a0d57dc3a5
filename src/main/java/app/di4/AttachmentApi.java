package app.di4;

import com.obvolia.android.models.server.CompositeObject;
import com.obvolia.android.models.server.DeleteMessagesModel;

import cw.b_2;
import cw.w_2;

public interface AttachmentApi {
    /**
     * This call returns w_2, while the other two return b_2.
     */
    public w_2 observeComposite(CompositeObject object);
    public b_2 deleteMessages(DeleteMessagesModel msg);
    public b_2 saveComposite(CompositeObject object);
}
