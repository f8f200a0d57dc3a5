package com.obvolia.android.dagger.profile

import com.obvolia.android.dagger.FragmentScope
import com.obvolia.android.ui.profile.ProfileFragment
import dagger.Component
import app.profile2.ProfileFragment2

@FragmentScope
@Component(modules = [ProfileModule::class])
interface ProfileComponent {
    fun inject(fragment: ProfileFragment)
    fun inject(fragment: ProfileFragment2)

    /**
     * ProfileModule takes constructor arguments, so build() fails unless module() was called.
     */
    @Component.Builder
    interface Builder {
        fun module(module: ProfileModule): Builder
        fun build(): ProfileComponent
    }
}
