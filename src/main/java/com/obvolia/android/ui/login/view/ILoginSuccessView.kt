/*
 * Marker view interface that adds no commands beyond MvpView.
 */
package com.obvolia.android.ui.login.view

import moxy.MvpView

interface ILoginSuccessView : MvpView {
}
