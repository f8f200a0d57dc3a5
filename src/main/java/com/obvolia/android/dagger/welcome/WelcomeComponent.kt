/*
 * Lists member-injection methods for the welcome activity and its four step fragments; overload
 * resolution by parameter type picks which class's @Inject fields get filled.
 */
package com.obvolia.android.dagger.welcome

import app.di.WelcomeFirstStepFragment
import app.di.WelcomeSecondStepFragment
import app.di.WelcomeSummaryFragment
import app.di.WelcomeThirdStepFragment
import com.obvolia.android.dagger.ActivityScope
import com.obvolia.android.ui.welcome.WelcomeActivity

@ActivityScope
interface WelcomeComponent {

    fun inject(activity: WelcomeActivity)

    fun inject(fragment: WelcomeFirstStepFragment)
    fun inject(fragment: WelcomeSecondStepFragment)
    fun inject(fragment: WelcomeThirdStepFragment)
    fun inject(fragment: WelcomeSummaryFragment)

}
