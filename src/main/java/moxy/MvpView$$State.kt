package moxy

import moxy.viewstate.MvpViewState

/**
 * The view state of a presenter whose view is the bare MvpView: it has no commands to keep.
 * (Moxy's processor writes this class; the build has none, so it stands here.)
 */
class `MvpView$$State` : MvpViewState<MvpView>(), MvpView
