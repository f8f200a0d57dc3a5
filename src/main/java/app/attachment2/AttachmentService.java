/*
 * Declares two ways to obtain a b_2: one from two long values, one from a Uri, FileType and
 * length.
 */
package app.attachment2;

import android.net.Uri;

import app.attachments2.FileType;

import cw.b_2;

public interface AttachmentService {
    b_2 openRange(long contentLength, long len);
    b_2 openStream(Uri uri, FileType fileType, long length);
}
