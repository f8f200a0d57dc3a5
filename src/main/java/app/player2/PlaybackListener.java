/*
 * Callback pair for when playback starts and when it stops.
 */
package app.player2;

public interface PlaybackListener {
    void onPlaybackStart();
    void onPlaybackStop();
}
