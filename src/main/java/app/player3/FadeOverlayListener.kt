package app.player3

import android.animation.Animator
import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality as a_2
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate as b_2
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError as c_2
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState as d_2
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as e_2
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

class FadeOverlayListener(val targetView: View) : YouTubePlayerListener {

    private var isUserPlaying = false
    private var isPlayerReady = false
    private val isLocked = false
    private var isOverlayVisible = true
    /**
     * A single Runnable instance, so removeCallbacks can cancel the exact hide that postDelayed
     * queued.
     */
    private val hideRunnable = Runnable { toggle(0f) }

    private var fadeAnimDuration = 300L
    private var autoDimAfterDuration = 3000L

    private fun toggle(alpha: Float) {
        if (!isPlayerReady || isLocked) return

        isOverlayVisible = alpha != 0f
        // Auto-hide is queued only when the overlay fades in during playback. Any other toggle
        // cancels a pending hide. With no attached handler, nothing is scheduled.
        if (alpha == 1f && isUserPlaying) {
            targetView.handler?.postDelayed(hideRunnable, autoDimAfterDuration)
        } else {
            targetView.handler?.removeCallbacks(hideRunnable)
        }

        // The view becomes VISIBLE at the start of a fade-in so the fade can be seen. It becomes
        // GONE only after a fade-out ends.
        targetView.animate().alpha(alpha).setDuration(fadeAnimDuration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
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
        // isOverlayVisible flips before the animation ends, so a second tap mid-fade reverses it.
        toggle(if (isOverlayVisible) 0f else 1f)
    }

    private fun updatePlayingStateFlag(state: d_2) {
        when (state) {
            d_2.PLAYING -> isUserPlaying = true
            // Other states keep the previous playing flag.
            d_2.ENDED,
            d_2.PAUSED,
            d_2.BUFFERING -> isUserPlaying = false
            else -> {
            }
        }
    }

    override fun onStateChange(youTubePlayer: e_2, state: d_2) {
        updatePlayingStateFlag(state)
        when (state) {
            d_2.PLAYING,
            d_2.PAUSED,
            d_2.ENDED -> {
                isPlayerReady = true
                if (state == d_2.PLAYING) {
                    // Playback hides the overlay after the delay without fading it in first.
                    targetView.handler?.postDelayed(hideRunnable, autoDimAfterDuration)
                } else {
                    targetView.handler?.removeCallbacks(hideRunnable)
                }
            }
            d_2.UNSTARTED,
            d_2.BUFFERING -> {
                // Shown before isPlayerReady is cleared, because toggle ignores calls while not
                // ready.
                toggle(1f)
                isPlayerReady = false
            }
            d_2.VIDEO_CUED,
            d_2.UNKNOWN -> toggle(1f)
            else -> Unit
        }
    }

    override fun onCurrentSecond(youTubePlayer: e_2, progress: Float) {}
    override fun onVideoId(youTubePlayer: e_2, videoId: String) {}
    override fun onError(youTubePlayer: e_2, error: c_2) {}
    override fun onPlaybackRateChange(youTubePlayer: e_2, playbackRate: b_2) {}
    override fun onVideoDuration(youTubePlayer: e_2, progress: Float) {}
    override fun onApiChange(youTubePlayer: e_2) {}
    override fun onPlaybackQualityChange(youTubePlayer: e_2, playbackQuality: a_2) {}
    override fun onVideoLoadedFraction(youTubePlayer: e_2, volumePercent: Float) {}
    override fun onReady(youTubePlayer: e_2) {}

    companion object

}
