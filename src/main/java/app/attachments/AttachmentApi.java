/*
 * Declares the attachment operations other code calls: uploads of files and URIs that report
 * progress through Flowables, lookups and live observation of stored attachments and upload
 * progress, visibility changes, and cancel, retry and delete actions. Almost every method returns
 * an RxJava type. deleteAttachments instead has the Java shape of a Kotlin suspending function.
 * The nested helper supplies uploadFile's default arguments to Java callers.
 */
package app.attachments;

import android.net.Uri;

import com.obvolia.android.models.db.AttachmentModel;
import com.obvolia.android.models.db.CardAttachmentModel;
import com.obvolia.android.models.domain.CardAttachmentFull;
import com.obvolia.android.models.domain.ProgressInformation;
import com.obvolia.android.models.domain.ProgressWithModel;
import com.obvolia.android.models.server.FileModel;
import com.obvolia.android.models.server.UploadModel;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface AttachmentApi {

    Flowable<ProgressWithModel<FileModel>> uploadFile(File file, boolean flag, Long id);

    Maybe<AttachmentModel> loadAttachment(long id);

    void attachUri(Uri uri);

    void setAttachmentPublic(long id, boolean isPublic);

    Flowable<ProgressWithModel<UploadModel>> uploadUri(Uri uri, long id);

    Observable<Long> observeAttachmentCount();

    Observable<List<AttachmentModel>> observeAttachments(List<Long> ids);

    Single<List<Long>> observeAllAttachments(List<AttachmentModel> ids);

    Observable<ProgressInformation> observeAttachment(long id);

    Observable<List<CardAttachmentFull>> observeUploads(long id);

    Single<Long> observeModelAttachment(AttachmentModel model);

    Single<Long> observeCardAttachment(CardAttachmentModel model);

    void reportProgress(long id, ProgressInformation progress, Throwable error);

    Completable cancelAttachment(long id);

    Completable retryAttachment(long id);

    /**
     * Follows the suspending-function convention: it either returns the String result directly or
     * returns a suspension marker and later resumes $completion with the result.
     */
    Object deleteAttachments(List<Long> ids, Continuation<? super String> $completion);

    Completable cancelAttachments(List<AttachmentModel> cards);

    /**
     * Holds uploadFile's defaults. Mask bit 2 stands for flag and bit 4 for id; bit 1 is never
     * read, so file has no default.
     */
    public abstract class AttachmentApiDefaults {
        // Applies the default values for the arguments flagged in mask.
        public static Flowable<ProgressWithModel<FileModel>> uploadFile(AttachmentApi api, File file, boolean flag, Long id, int mask, Object handler) {
            // A non-null handler marks a super call with defaults, which this helper always
            // rejects.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: uploadFile");
            } else {
                // For example, mask 6 (2 | 4) turns the call into uploadFile(file, false, null).
                if ((mask & 2) != 0) {
                    flag = false;
                }

                // With mask 4 alone, id becomes null but the caller's flag is kept.
                if ((mask & 4) != 0) {
                    id = (Long)null;
                }

                return api.uploadFile(file, flag, id);
            }
        }
    }
}
