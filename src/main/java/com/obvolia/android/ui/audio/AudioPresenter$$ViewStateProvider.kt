/*
 * Gives Moxy a new AudioViewState, which buffers AudioPresenter's view commands for views that
 * attach.
 */
package com.obvolia.android.ui.audio

import audio.AudioViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AudioPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = AudioViewState()
}
