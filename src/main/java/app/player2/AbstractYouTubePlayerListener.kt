/*
 * Gives every PlayerListener callback an empty body. A subclass overrides only the player events
 * it cares about, and all other events are ignored.
 */
package app.player2

import app.player.PlaybackQuality
import app.player.PlaybackRate
import app.player.PlayerError
import app.player.PlayerState
import app.player.YouTubePlayer

/**
 * An abstract class to easily implement the [PlayerListener]. Simply override the methods you are interested in.
 */
abstract class AbstractYouTubePlayerListener : PlayerListener {
    /**
     * Each override here does nothing. A subclass that replaces one does not need to call super.
     */
    override fun onReady(youTubePlayer: YouTubePlayer) {}

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {}

    override fun onPlaybackQualityChange(youTubePlayer: YouTubePlayer, playbackQuality: PlaybackQuality) {}

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {}

    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {}

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {}

    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {}

    override fun onApiChange(youTubePlayer: YouTubePlayer) {}

    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlaybackRate) {}

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}

}
