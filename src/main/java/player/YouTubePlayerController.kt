/*
 * Plays a YouTube video inside a YouTubePlayerView and holds both the view and the ready player
 * through weak references. attachView must run before play, because play needs the view to
 * register its ready listener. The first play adds one listener that loads the video once the
 * player is ready and tracks the playback second. Any later play reloads directly at that stored
 * position.
 */
package player

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import player.Player as PlayerControl
import java.lang.ref.WeakReference

class YouTubePlayerController(
    private val lifecycle: Lifecycle,
) : PlayerControl {
    private var playerViewRef: WeakReference<ViewGroup>? = null
    private var videoId: String? = null
    /**
     * This is the last second reported by onCurrentSecond and is used as the start offset; it
     * begins at 0.
     */
    private var currentTime: Float = 0f
    /**
     * This flag stops repeated play calls from stacking extra listeners while onReady is still
     * pending.
     */
    private var listenerAdded = false
    private var readyPlayerRef: WeakReference<YouTubePlayer>? = null

    override fun release() {

    }

    override fun attachView(view: ViewGroup) {
        val playerView = view as YouTubePlayerView
        // Registering the view as a lifecycle observer lets the player view follow the host's
        // lifecycle.
        lifecycle.addObserver(playerView)
        playerViewRef = WeakReference(view)
        // Re-attaching resets these fields, so the next play registers a listener on the new view
        // and does not reuse a player tied to the old one.
        listenerAdded = false
        readyPlayerRef = null
        playerView.matchParent()
    }

    override fun pause() {

    }

    override fun play() {
        // Once ready, play reloads from the saved position; for example, after onCurrentSecond
        // reported 42.5, loadVideo starts at 42.5.
        readyPlayerRef?.get()?.let { player ->
            videoId?.let { player.loadVideo(it, currentTime) }
            // This return exits play itself, not just the lambda, so no listener is added when a
            // ready player exists.
            return
        }
        if (listenerAdded) return
        playerViewRef?.get()?.let {
            listenerAdded = true
            (it as YouTubePlayerView).run {
                addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                    // starts the video at the last known position once the player is ready
                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        readyPlayerRef = WeakReference(youTubePlayer)
                        videoId?.let { youTubePlayer.loadVideo(it, currentTime) }
                    }

                    // remembers the current playback position
                    override fun onCurrentSecond(
                        youTubePlayer: YouTubePlayer,
                        second: Float
                    ) {
                        currentTime = second
                    }
                })
            }
        }
    }


    fun setSource(source: String) {
        // When the URL does not match, videoId is null and play loads nothing.
        videoId = extractVideoId(source)
    }

}
