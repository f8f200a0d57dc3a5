package app.attachments;

import android.net.Uri;

import com.obvolia.android.models.db.AttachmentModel;
import com.obvolia.android.models.db.CardAttachmentModel;
import com.obvolia.android.models.domain.ProgressInformation;

import cw.b_2;
import cw.h_2;
import cw.l_2;
import cw.p_2;
import cw.w_2;

import java.io.File;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface AttachmentApi {

    /**
     * Callers that want the default flag or id go through AttachmentApiDefaults.uploadFile.
     */
    h_2 uploadFile(File file, boolean flag, Long id);

    l_2 loadAttachment(long id);

    void attachUri(Uri uri);

    void setAttachmentPublic(long id, boolean isPublic);

    h_2 uploadUri(Uri uri, long id);

    p_2 observeAttachmentCount();

    p_2 observeAttachments(List ids);

    w_2 observeAllAttachments(List ids);

    p_2 observeAttachment(long id);

    p_2 observeUploads(long id);

    w_2 observeModelAttachment(AttachmentModel model);

    w_2 observeCardAttachment(CardAttachmentModel model);

    void reportProgress(long id, ProgressInformation progress, Throwable error);

    b_2 cancelAttachment(long id);

    b_2 retryAttachment(long id);

    Object deleteAttachments(List ids, Continuation $completion);

    b_2 cancelAttachments(List cards);

    public abstract class AttachmentApiDefaults {
        // Applies the default values for the arguments flagged in mask.
        public static h_2 uploadFile(AttachmentApi api, File file, boolean flag, Long id, int mask, Object handler) {
            // A non-null handler marks a super call with defaults, which is rejected here.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadFile");
            } else {
                // Bit 2 resets flag to false and bit 4 resets id to null. File has no default, so
                // no bit is checked for it. For example, mask 6 calls uploadFile(file, false,
                // null).
                if ((mask & 2) != 0) {
                    flag = false;
                }

                if ((mask & 4) != 0) {
                    id = (Long)null;
                }

                return api.uploadFile(file, flag, id);
            }
        }
    }
}
