/*
 * A view contract that declares no commands of its own beyond MvpView.
 */
package com.obvolia.android.ui.login.view.noorg

import moxy.MvpView

interface IOrgWelcomeView : MvpView
