/*
 * Adapts an ExoPlayer to the shared Player interface. loadSource turns a URI string into a media
 * source through the injected factory and prepares the player. After that, play and pause only
 * flip playWhenReady.
 */
package player

import android.net.Uri
import android.view.ViewGroup
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import player.Player as PlayerControl

class PlayerController(
    private val exoPlayer: ExoPlayer,
    private val mediaSourceFactory: MediaSource.Factory,
) : PlayerControl {

    override fun release() {
        exoPlayer.release()
    }

    /**
     * The view must be a PlayerView, or the cast throws ClassCastException.
     */
    override fun attachView(view: ViewGroup) {
        (view as PlayerView).player = exoPlayer
    }

    override fun pause() {
        exoPlayer.setPlayWhenReady(false)
    }

    override fun play() {
        exoPlayer.setPlayWhenReady(true)
    }

    fun loadSource(source: String) {
        exoPlayer.setMediaSource(mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(source))))
        // prepare starts loading the media, so playback can begin once play sets playWhenReady to
        // true.
        exoPlayer.prepare()
    }

}
