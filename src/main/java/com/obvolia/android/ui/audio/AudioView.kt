/*
 * Defines the playback snapshot that the audio presenter publishes. Position and duration default
 * to zero for state-only updates such as INITIALIZING or PAUSE, and each view command runs only
 * once.
 */
package com.obvolia.android.ui.audio

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(OneExecutionStateStrategy::class)
interface AudioView : MvpView {
    data class PlaybackInfo(val sourceId: Long, val currentPosition: Int = 0, val duration: Int = 0,
                            val state: PlaybackState) {
        enum class PlaybackState {
            INITIALIZING,
            READY,
            PLAYING,
            PAUSE,
            RESUME,
            COMPLETE
        }
    }
}
