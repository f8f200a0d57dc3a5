package media

import android.net.Uri
import app.media.MediaItem
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable

/**
 * The device's pictures for the media picker, and the picks it hands back to the screen that
 * opened it. Each pick carries the opening screen's observer id.
 */
interface MediaObserver {

    /** Images only, for a pick of one image. */
    fun observeSingleImages(): Observable<List<MediaItem>>

    /** Images and videos, for a pick of several. */
    fun observeMultipleImages(): Observable<List<MediaItem>>

    fun singleImageSelected(): Relay<Pair<String, Uri>>

    fun multipleImagesSelected(): Relay<Pair<String, List<Uri>>>

    fun observeSingleImage(): Observable<Pair<String, Uri>>

    fun observeImages(): Observable<Pair<String, List<Uri>>>
}
