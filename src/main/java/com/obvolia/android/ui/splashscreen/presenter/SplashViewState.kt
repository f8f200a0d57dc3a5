package com.obvolia.android.ui.splashscreen.presenter

import com.obvolia.android.ui.splashscreen.view.ISplashView
import moxy.viewstate.MvpViewState

/**
 * ISplashView declares no commands, so this state has none to keep.
 */
class SplashViewState : MvpViewState<ISplashView>(), ISplashView
