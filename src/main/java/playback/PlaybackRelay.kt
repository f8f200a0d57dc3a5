package playback

import com.jakewharton.rxrelay2.BehaviorRelay
import com.obvolia.android.ui.audio.AudioView

/**
 * The audio presenter's playback stream, shared by the chat's audio rows.
 */
typealias PlaybackRelay = BehaviorRelay<AudioView.PlaybackInfo>
