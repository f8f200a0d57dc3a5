/*
 * Marker view contract for the splash screen; it adds no methods to MvpView.
 */
package com.obvolia.android.ui.splashscreen.view

import moxy.MvpView

interface ISplashView : MvpView
