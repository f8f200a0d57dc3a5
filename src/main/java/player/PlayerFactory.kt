/*
 * Builds the Player implementation for a source type. A default source gets a new ExoPlayer with
 * its source already loaded and prepared. A YouTube source gets a lifecycle-bound controller that
 * only stores the parsed video id. Callers then attach a view and call play.
 */
package player

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.obvolia.android.ui.videoplayer.PlayerFragment
import player.Player as PlayerControl

class PlayerFactory constructor(
    private val context: Context,
    private val lifecycle: Lifecycle,
) {
    fun create(
        sourceType: PlayerFragment.SourceType,
    ): PlayerControl {
        return when (sourceType) {
            is PlayerFragment.SourceType.Default -> {
                // The same factory instance goes to both the builder and the controller, so
                // loadSource creates sources the same way the player was configured.
                var mediaSourceFactory = DefaultMediaSourceFactory(context)
                val player = ExoPlayer.Builder(context).setMediaSourceFactory(mediaSourceFactory)
                    .build()
                val playerControl = PlayerController(player, mediaSourceFactory)
                playerControl.loadSource(sourceType.source)
                playerControl
            }

            is PlayerFragment.SourceType.Youtube -> {
                // No video is loaded here; setSource only records the id, and loading waits until
                // play.
                YouTubePlayerController(lifecycle).apply {
                    setSource(sourceType.source)
                }
            }
        }
    }
}
