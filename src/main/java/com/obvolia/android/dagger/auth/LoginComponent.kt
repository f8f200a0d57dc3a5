/*
 * Activity-scoped Dagger subcomponent for the login and organization screens, built from
 * LoginModule. Each inject call fills the injected members of the given activity or fragment, and
 * activity-scoped bindings are shared by every screen injected through the same LoginComponent
 * instance.
 */
package com.obvolia.android.dagger.auth

import app.login.view.LoginProfileOkFragment
import com.obvolia.android.dagger.ActivityScope
import com.obvolia.android.dagger.userfill.UserFillComponent
import com.obvolia.android.ui.login.view.CodeLoginFragment
import com.obvolia.android.ui.login.view.LoginActivity
import com.obvolia.android.ui.login.view.NewOrgActivity
import com.obvolia.android.ui.login.view.OrgCreateActivity
import com.obvolia.android.ui.login.view.PhoneLoginFragment
import com.obvolia.android.ui.login.view.PhoneOkFragment
import dagger.Subcomponent

@ActivityScope
@Subcomponent(
    modules = [
        LoginModule::class
    ]
)
interface LoginComponent {

    fun inject(activity: LoginActivity)
    fun inject(activity: NewOrgActivity)
    fun inject(activity: OrgCreateActivity)

    fun inject(fragment: PhoneLoginFragment)
    fun inject(fragment: PhoneOkFragment)
    fun inject(fragment: CodeLoginFragment)
    fun inject(fragment: LoginProfileOkFragment)

    /**
     * Provision method that hands out UserFillComponent through this login graph.
     */
    fun userFillComponent(): UserFillComponent

}
