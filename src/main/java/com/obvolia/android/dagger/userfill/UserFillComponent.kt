/*
 * FragmentScope component that injects UserFillFragment, taking LocalStore from UserFillModule.
 */
package com.obvolia.android.dagger.userfill

import com.obvolia.android.dagger.FragmentScope
import com.obvolia.android.ui.login.view.newuser.UserFillFragment
import dagger.Component

@FragmentScope
@Component(modules = [UserFillModule::class])
interface UserFillComponent {
    fun inject(fragment: UserFillFragment)
}
