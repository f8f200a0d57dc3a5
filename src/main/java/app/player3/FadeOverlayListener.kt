/*
 * Fades a view over a YouTube player in and out as playback state changes or on request.
 * onStateChange updates the playing and ready flags and schedules or cancels hideRunnable on the
 * view's handler. toggle animates alpha, shows the view before a fade-in, hides it after a
 * fade-out and, during playback, queues the auto-hide. Fades are ignored while the player is not
 * ready.
 */
package app.player3

import android.animation.Animator
import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

class FadeOverlayListener(val targetView: View) : YouTubePlayerListener {

    private var isUserPlaying = false
    /**
     * False after UNSTARTED and BUFFERING; toggle does nothing then, so neither taps nor a pending
     * auto-hide fade the view.
     */
    private var isPlayerReady = false
    private val isLocked = false
    /**
     * Set to the target when each fade starts, so quick repeated toggleVisibility calls alternate
     * even mid-animation.
     */
    private var isOverlayVisible = true
    /**
     * One shared instance, so removeCallbacks can cancel a hide posted earlier.
     */
    private val hideRunnable = Runnable { toggle(0f) }

    private var fadeAnimDuration = 300L
    private var autoDimAfterDuration = 3000L

    private fun toggle(alpha: Float) {
        if (!isPlayerReady || isLocked) return

        isOverlayVisible = alpha != 0f
        // A shown overlay during playback hides itself after 3000 ms; showing while not playing,
        // or hiding, cancels a pending hide.
        if (alpha == 1f && isUserPlaying) {
            targetView.handler?.postDelayed(hideRunnable, autoDimAfterDuration)
        } else {
            targetView.handler?.removeCallbacks(hideRunnable)
        }

        targetView.animate().alpha(alpha).setDuration(fadeAnimDuration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                // GONE only once the fade-out ends, so the fade stays visible.
                override fun onAnimationEnd(animation: Animator) {
                    if (alpha == 0f) {
                        targetView.visibility = View.GONE
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {
                    if (alpha == 1f) {
                        targetView.visibility = View.VISIBLE
                    }
                }
            }).start()
    }

    fun toggleVisibility() {
        toggle(if (isOverlayVisible) 0f else 1f)
    }

    private fun updatePlayingStateFlag(state: PlayerState) {
        when (state) {
            PlayerState.PLAYING -> isUserPlaying = true
            // Other states keep the previous playing flag.
            PlayerState.ENDED,
            PlayerState.PAUSED,
            PlayerState.BUFFERING -> isUserPlaying = false
            else -> {
            }
        }
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        // Runs first so toggle below sees the new flag: on BUFFERING it is false, and toggle(1f)
        // cancels the hide instead of posting one.
        updatePlayingStateFlag(state)
        when (state) {
            PlayerState.PLAYING,
            PlayerState.PAUSED,
            PlayerState.ENDED -> {
                isPlayerReady = true
                if (state == PlayerState.PLAYING) {
                    targetView.handler?.postDelayed(hideRunnable, autoDimAfterDuration)
                } else {
                    targetView.handler?.removeCallbacks(hideRunnable)
                }
            }
            PlayerState.UNSTARTED,
            PlayerState.BUFFERING -> {
                // toggle runs before the flag is cleared, so the view fades in only if the player
                // was ready, e.g. PLAYING to BUFFERING; later fades are ignored until PLAYING,
                // PAUSED or ENDED.
                toggle(1f)
                isPlayerReady = false
            }
            PlayerState.VIDEO_CUED,
            PlayerState.UNKNOWN -> toggle(1f)
            else -> Unit
        }
    }

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, progress: Float) {}
    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {}
    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlaybackRate) {}
    override fun onVideoDuration(youTubePlayer: YouTubePlayer, progress: Float) {}
    override fun onApiChange(youTubePlayer: YouTubePlayer) {}
    override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlaybackQuality) {}
    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, volumePercent: Float) {}
    override fun onReady(youTubePlayer: YouTubePlayer) {}

    companion object

}
