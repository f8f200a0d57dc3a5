/*
 * Callback set for player events. Every method receives the Player that raised it, plus the error
 * text, state, position, source, timeline state, volume or media the event concerns.
 */
package app.player2;

import ig.Media;
import ig.Player;
import ig.PlayerState;

public interface PlayerListener {
    void onError(Player player, String error);
    void onPlayStateChanged(Player player, ig.PlayState playState);
    void onReady(Player player);
    void onEnded(Player player);
    void onBuffering(Player player, float position);
    void onProgress(Player player, float position);
    void onSourceLoaded(Player player, ig.MediaSource source);
    void onTimelineUpdate(Player player, PlayerState playerState);
    void onVolumeChanged(Player player, float level);
    void onMediaChanged(Player player, Media media);
}
