/*
 * Standalone FragmentScope component with no modules that injects the trial and user-limit
 * full-screen dialogs.
 */
package com.obvolia.android.dagger.trial

import com.obvolia.android.dagger.FragmentScope
import com.obvolia.android.ui.trial.TrialFullScreenDialog
import com.obvolia.android.ui.userslimit.UserLimitScreenDialog
import dagger.Component

@FragmentScope
@Component
interface TrialComponent {
    fun inject(dialog: TrialFullScreenDialog)
    fun inject(dialog: UserLimitScreenDialog)
}
