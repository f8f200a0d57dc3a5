/*
 * Turns content and document URIs into file paths, display names and MIME types for attachments.
 * getFilePath picks a strategy from the URI authority and scheme. It builds a path for primary
 * external storage, or reads the "_data" column through queryDataColumn for downloads, media and
 * plain content URIs. Otherwise it falls back to copyToCache, which names a cache file through
 * getDisplayName and fills it through copyUriToFile. A URI that no branch handles yields null.
 */
package app.attachments2;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.extensions.KeyboardUtils;
import app.extensions.TimeUtils;

import com.google.common.io.ByteStreams;

public abstract class FileUtils {
    /**
     * An IOException from opening, writing or closing is printed and swallowed. A null input
     * stream returns without creating dest, so the caller cannot tell from this method whether
     * dest was written.
     */
    private static void copyUriToFile(Context context, Uri uri, File dest) {
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            if (input == null) {
                return;
            }

            try (OutputStream output = new FileOutputStream(dest)) {
                ByteStreams.copy(input, output);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" for a null URI and null when the query gives no cursor or no rows; otherwise it
     * returns the "_data" string of the first row. getColumnIndexOrThrow throws if the provider
     * has no such column.
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return "";
        }

        String[] projection = {"_data"};
        Cursor cursor = null;
        String path = null;

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow("_data");
                path = cursor.getString(index);
            }
        } catch (Throwable exception) {
            if (cursor != null) {
                cursor.close();
            }

            throw exception;
        }

        if (cursor != null) {
            cursor.close();
        }
        return path;
    }

    public static String normalizeExtension(String ext) {
        // A non-empty result loses its first character: if fileExtension returned ".PDF",
        // lowercasing and the substring give "pdf". An empty result is returned as is.
        String n = TimeUtils.fileExtension(ext, 999).toLowerCase();

        String s;
        if (!n.isEmpty()) {
            s = n.substring(1);
        } else {
            s = n;
        }
        return s;
    }

    public static String getDisplayName(Context context, Uri uri) {
        String name = null;

        // Only content URIs are queried, and only the "_display_name" column of the first row is
        // read; an exception closes the cursor and is rethrown.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, null, null,  null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        name = cursor.getString(cursor.getColumnIndex("_display_name"));
                    }
                } catch (Throwable exception) {
                    cursor.close();
                    throw exception;
                }
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        // Fallback for non-content URIs or a missing name is the text after the last '/', so
        // "/docs/a.pdf" gives "a.pdf". A path without '/' is used whole, and a null path leaves
        // null.
        if (name == null) {
            String path = uri.getPath();
            name = path;
            if (path != null) {
                int separator = path.lastIndexOf('/');
                if (separator != -1) {
                    name = path.substring(separator + 1);
                }
            }
        }

        return name;
    }

    /**
     * Contacts URIs are never copied. The cache file is named after the display name, so two
     * sources with the same name write the same file, and the path is returned even when
     * copyUriToFile wrote nothing.
     */
    public static String copyToCache(Context context, Uri uri) {
        if (isContactsUri(uri)) {
            return null;
        }

        String name = getDisplayName(context, uri);
        if (!TextUtils.isEmpty(name)) {
            // Only the last path segment, so a provided name cannot leave the cache directory
            File destination = new File(context.getCacheDir() + File.separator + new File(name).getName());
            copyUriToFile(context, uri, destination);
            return destination.getAbsolutePath();
        }

        return null;
    }

    /**
     * The type comes from the file name's extension alone. No extension gives
     * "application/octet-stream", a known one goes through MimeTypeMap, and an unknown one such as
     * "xyz" becomes "file/xyz".
     */
    public static String getMimeType(File file) {
        String ext = TimeUtils.fileExtension(file.getName(), 999).toLowerCase();

        String name;
        String type;

        if (!ext.isEmpty()) {
            name = ext.substring(1);
        } else {
            return "application/octet-stream";
        }

        String result = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name);
        if (result != null) {
            return result;
        } else {
            type = String.format("file/%s", name);
            return type;
        }
    }

    /**
     * Returns a readable path or null. For downloads under scoped storage, non-numeric download
     * ids, documents matched by isGoogleDriveUri and contacts, it returns a copy in the cache
     * directory rather than the source path.
     */
    public static String getFilePath(Context context, Uri uri) {
        String path;
        Uri contentUri = null;

        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                // The id is split at ':', so "primary:Download/a.txt" resolves to the external
                // storage directory plus "/Download/a.txt". A volume other than primary falls
                // through to the final return null.
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    path = Environment.getExternalStorageDirectory()
                            + "/" + split[1];
                    return path;
                }

            } else if (isDownloadsDocument(uri)) {
                // Handle downloads document
                if (KeyboardUtils.isScopedStorage()) {
                    return copyToCache(context, uri);
                }

                // Numeric ids are looked up under the public downloads content URI; an id that
                // Long.valueOf rejects is copied to the cache instead.
                String id = DocumentsContract.getDocumentId(uri);
                long numericId;
                try {
                    numericId = Long.valueOf(id);
                } catch (NumberFormatException e) {
                    return copyToCache(context, uri);
                }
                Uri contentUri2 = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        numericId);

                path = queryDataColumn(context, contentUri2, null, null);
                return path;
            } else if (isMediaDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // The id prefix picks the MediaStore collection and the suffix is the row _id. A
                // prefix other than image, video or audio leaves contentUri null, so
                // queryDataColumn returns "".
                String[] split = docId.split(":");
                String type = split[0];
                switch (type) {
                    case "image":
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "video":
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "audio":
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        break;
                }

                String where = "_id=?";
                String[] args = {split[1]};
                path = queryDataColumn(context, contentUri, where, args);

                return path;
            } else if (isGoogleDriveUri(uri)) {
                path = copyToCache(context, uri);
                return path;
            }
        } else {
            // Non-document URIs are handled this way: contacts are copied, other content URIs are
            // queried for "_data", file URIs give their path, and any other scheme reaches return
            // null.
            if (isContactsUri(uri)) {
                path = copyToCache(context, uri);
                return path;
            }

            if ("content".equalsIgnoreCase(uri.getScheme())) {
                path = queryDataColumn(context, uri, null, null);
                return path;
            }

            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }

        return null;
    }

    public static String newRecordPath(Context context) {
        // The timestamp is in seconds, so two calls within the same second return the same cache
        // path.
        long time = System.currentTimeMillis() / 1000L;
        String path = context.getCacheDir().getAbsolutePath() + "/record" + time + ".AAC";
        return path;
    }

    /**
     * These helpers compare only the URI authority, so a URI with a matching authority is treated
     * as that provider whatever its scheme.
     */
    private static boolean isContactsUri(Uri uri) {
        return "com.android.contacts".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isGoogleDriveUri(Uri uri) {
        return "com.google.android.apps.docs.storage".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
