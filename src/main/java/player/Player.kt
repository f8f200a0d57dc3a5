package player

import android.view.ViewGroup

/**
 * The player screen's video player: ExoPlayer for a file ([PlayerController]) or the YouTube
 * player for a YouTube link ([YouTubePlayerController]), as [PlayerFactory] picks by source type.
 */
interface Player {

    fun attachView(view: ViewGroup)

    fun play()

    fun pause()

    fun release()
}
