/*
 * A plain interface declaring one inject method for the splash screen activity.
 */
package com.obvolia.android.dagger.auth

import com.obvolia.android.ui.splashscreen.view.SplashScreenActivity

interface AuthComponent {

    fun inject(activity: SplashScreenActivity)

}
