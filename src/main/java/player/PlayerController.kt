package player

import android.net.Uri
import android.view.ViewGroup
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView

class PlayerController(
    private val exoPlayer: ExoPlayer,
    private val mediaSourceFactory: MediaSource.Factory,
) : PlayerControl {

    override fun release() {
        exoPlayer.a()
    }

    /**
     * The view must be a PlayerView, or the cast throws ClassCastException.
     */
    override fun attachView(view: ViewGroup) {
        (view as PlayerView).player = exoPlayer
    }

    override fun pause() {
        exoPlayer.q(false)
    }

    override fun play() {
        exoPlayer.q(true)
    }

    fun loadSource(source: String) {
        // Parses the source as a URI and builds its media source with the injected factory.
        exoPlayer.b(mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(source))))
        exoPlayer.i()
    }

}
