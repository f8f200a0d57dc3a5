/*
 * Exposes the device's gallery as cold Observables that emit a full media list on subscription and
 * again whenever the MediaStore images table reports a change. Each subscription registers its own
 * ContentObserver, backed by a main-looper Handler, and unregisters it on dispose. queryImages
 * reads images only, while queryImagesAndVideos merges images and videos into one list sorted
 * newest first. Both queries return an empty list when READ_EXTERNAL_STORAGE is not granted. Two
 * relays carry picked media, keyed by a string, between callers who push through the relay getters
 * and readers who subscribe through the hidden views.
 */
package media

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.os.Handler
import android.provider.MediaStore
import android.net.Uri
import app.logging.Logger
import app.media.MediaItem
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class MediaStoreDataSource(private val context: Context) : MediaObserver {

    /**
     * A PublishRelay never terminates and delivers only to subscribers present at push time, so a
     * pick pushed before anyone subscribes is lost.
     */
    private val imagesChanges = PublishRelay.create<Pair<String, Uri>>()
    /**
     * Despite its name, this relay carries a list of Uris for a multiple selection, not videos
     * specifically.
     */
    private val videosChanges = PublishRelay.create<Pair<String, List<Uri>>>()

    /**
     * Columns are looked up by name with getColumnIndex, so their order in this array does not
     * matter.
     */
    private val imageProjection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.DATE_MODIFIED,
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    )

    /**
     * Same as the image columns plus DURATION, which only the video rows fill in.
     */
    private val videoProjection = arrayOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DATE_MODIFIED,
        MediaStore.Video.Media.DURATION,
        MediaStore.Video.Media.BUCKET_ID,
        MediaStore.Video.Media.BUCKET_DISPLAY_NAME
    )

    override fun observeSingleImages(): Observable<List<MediaItem>> {
        // Each subscriber gets its own ContentObserver and its own initial query.
        return Observable.create { it.subscribeImages(this) }
    }

    override fun observeMultipleImages(): Observable<List<MediaItem>> {
        return Observable.create { it.subscribeMedia(this) }
    }

    override fun singleImageSelected(): PublishRelay<Pair<String, Uri>> {
        return this.imagesChanges
    }

    override fun multipleImagesSelected(): PublishRelay<Pair<String, List<Uri>>> {
        return this.videosChanges
    }

    /**
     * hide() stops readers from casting back to the relay and pushing values.
     */
    override fun observeSingleImage(): Observable<Pair<String, Uri>> = imagesChanges.hide()

    override fun observeImages(): Observable<Pair<String, List<Uri>>> = videosChanges.hide()

    private companion object {
        fun ObservableEmitter<List<MediaItem>>.subscribeImages(source: MediaStoreDataSource) {

            // The main-looper Handler makes onChange, and so the re-query it triggers, run on the
            // main thread.
            val observer = ImageChangeObserver(this, source, Handler(source.context.mainLooper))
            val resolver = source.context.contentResolver

            // With notifyForDescendants true, changes to individual item URIs under the images URI
            // also fire the observer.
            resolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true, observer
            )

            // The cancel action is set before the first query, so a dispose that happens during
            // that query still unregisters the observer.
            setCancellable { resolver.unregisterContentObserver(observer) }

            // The initial query runs on the subscribing thread and is skipped if the subscriber
            // has already disposed.
            if (!isDisposed) {

                onNext(source.queryImages())
            }
        }

        fun ObservableEmitter<List<MediaItem>>.subscribeMedia(source: MediaStoreDataSource) {
            val observer = MediaChangeObserver(this, source, Handler(source.context.mainLooper))
            val resolver = source.context.contentResolver

            // Only the images URI is watched, so both images and videos are re-queried when the
            // image table changes.
            resolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                true, observer
            )

            setCancellable { resolver.unregisterContentObserver(observer) }

            if (!isDisposed) {
                onNext(source.queryImagesAndVideos())
            }
        }
    }

    /**
     * On every change, the observer re-runs the whole query and emits the complete list, not a
     * delta.
     */
    private class ImageChangeObserver(
        private val emitter: ObservableEmitter<List<MediaItem>>,
        private val source: MediaStoreDataSource,
        handler: Handler
    ) : ContentObserver(handler) {

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)

            emitter.onNext(source.queryImages())
        }
    }

    private class MediaChangeObserver(
        private val emitter: ObservableEmitter<List<MediaItem>>,
        private val source: MediaStoreDataSource,
        handler: Handler
    ) : ContentObserver(handler) {

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)

            emitter.onNext(source.queryImagesAndVideos())
        }
    }

    /**
     * Results come newest first through the DATE_MODIFIED DESC sort order. If an exception stops
     * the loop partway, the rows read so far are still returned.
     */
    private fun queryImages(): List<MediaItem> {

        val queriedImages = arrayListOf<MediaItem>()

        if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
        ) {

            var cursor: Cursor? = null

            try {

                cursor = context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    imageProjection,
                    null,
                    null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC"
                )

                // moveToFirst is false for an empty cursor; without this check, the do-while would
                // read a row that does not exist.
                if (cursor != null && cursor.moveToFirst()) {

                    val idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                    val nameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    val dateModifiedColumn =
                        cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)
                    val bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)
                    val bucketNameColumn =
                        cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

                    do {

                        queriedImages.add(
                            MediaItem(
                                uniqueId = cursor.getInt(idColumn),
                                name = cursor.getString(nameColumn),
                                date = cursor.getInt(dateModifiedColumn),
                                bucketId = cursor.getInt(bucketIdColumn),
                                bucketName = cursor.getString(bucketNameColumn),
                                type = MediaItem.MediaType2.IMAGE
                            )
                        )
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {

                Logger.instance.error("Content resolving error: $e")
            } finally {

                // Closing is wrapped in its own try, so a failure is logged instead of being
                // thrown out of the finally block.
                cursor?.let {
                    try {
                        it.close()
                    } catch (e: Exception) {
                        Logger.instance.error("Cursor closing error: $e")
                    }
                }
            }
        }

        return queriedImages
    }

    /**
     * Two separate queries, images then videos, fill one list, which is then re-sorted, because
     * each query is ordered only within itself.
     */
    private fun queryImagesAndVideos(): List<MediaItem> {

        val queriedImages = arrayListOf<MediaItem>()

        if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
        ) {

            var cursor: Cursor? = null

            try {

                cursor = context.contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    imageProjection,
                    null,
                    null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC"
                )

                if (cursor != null && cursor.moveToFirst()) {

                    val idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID)
                    val nameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
                    val dateModifiedColumn =
                        cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)
                    val bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)
                    val bucketNameColumn =
                        cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

                    do {

                        queriedImages.add(
                            MediaItem(
                                uniqueId = cursor.getInt(idColumn),
                                name = cursor.getString(nameColumn),
                                date = cursor.getInt(dateModifiedColumn),
                                bucketId = cursor.getInt(bucketIdColumn),
                                bucketName = cursor.getString(bucketNameColumn),
                                type = MediaItem.MediaType2.IMAGE
                            )
                        )
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {

                Logger.instance.error("Content resolving error: $e")
            } finally {

                cursor?.let {
                    try {
                        it.close()
                    } catch (e: Exception) {
                        Logger.instance.error("Cursor closing error: $e")
                    }
                }
            }

            // The cursor variable is reused here; the image cursor was already closed in the
            // finally block above.
            try {

                cursor = context.contentResolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    videoProjection,
                    null,
                    null,
                    MediaStore.Video.Media.DATE_MODIFIED + " DESC"
                )

                if (cursor != null && cursor.moveToFirst()) {

                    val idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID)
                    val nameColumn = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
                    val dateModifiedColumn =
                        cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)
                    val durationColumn = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
                    val bucketIdColumn = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID)
                    val bucketNameColumn =
                        cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)

                    do {

                        // Only video rows set duration; image rows leave it at the MediaItem
                        // default.
                        queriedImages.add(
                            MediaItem(
                                uniqueId = cursor.getInt(idColumn),
                                name = cursor.getString(nameColumn),
                                date = cursor.getInt(dateModifiedColumn),
                                duration = cursor.getInt(durationColumn),
                                bucketId = cursor.getInt(bucketIdColumn),
                                bucketName = cursor.getString(bucketNameColumn),
                                type = MediaItem.MediaType2.VIDEO
                            )
                        )
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {

                Logger.instance.error("Content resolving error: $e")
            } finally {

                cursor?.let {
                    try {
                        it.close()
                    } catch (e: Exception) {
                        Logger.instance.error("Cursor closing error: $e")
                    }
                }
            }
        }

        // Merges both kinds by date. For example, an image dated 300, an image dated 100 and a
        // video dated 500 become video 500, image 300, image 100. The sort is stable, so on equal
        // dates images stay ahead of videos.
        return queriedImages.sortedWith(DescendingDateComparator())
    }

    private class DescendingDateComparator : Comparator<MediaItem> {

        override fun compare(p0: MediaItem, p1: MediaItem): Int {
            // Swapping the arguments gives descending order, and Int.compareTo avoids the overflow
            // that subtracting the two dates could cause.
            return p1.date compareTo p0.date
        }
    }
}
