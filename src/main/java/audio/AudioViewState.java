/*
 * Moxy view state for AudioView that adds no commands of its own.
 */
package audio;

import com.obvolia.android.ui.audio.AudioView;

import moxy.viewstate.MvpViewState;

public class AudioViewState extends MvpViewState<AudioView> implements AudioView {
}
