/*
 * A card's attachments: one picked from a Uri is uploaded to the card, one is taken off it.
 */
package app.attachment2;

import android.net.Uri;

import app.attachments2.FileType;

import io.reactivex.Completable;

public interface AttachmentService {
    Completable deleteAttachment(long cardId, long attachmentId);
    Completable uploadAttachment(Uri uri, FileType fileType, long cardId);
}
