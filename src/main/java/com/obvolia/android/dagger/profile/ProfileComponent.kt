/*
 * FragmentScope subcomponent that injects both profile fragment types from ProfileModule and
 * AttachmentModule.
 */
package com.obvolia.android.dagger.profile

import com.obvolia.android.dagger.FragmentScope
import com.obvolia.android.dagger.attachment.AttachmentModule
import com.obvolia.android.ui.profile.ProfileFragment
import dagger.Subcomponent
import app.profile2.ProfileFragment2

@FragmentScope
@Subcomponent(modules = [ProfileModule::class, AttachmentModule::class])
interface ProfileComponent {
    fun inject(fragment: ProfileFragment)
    fun inject(fragment: ProfileFragment2)

    /**
     * ProfileModule takes the user and organization ids, so the parent must hand it in before
     * build().
     */
    @Subcomponent.Builder
    interface Builder {
        fun module(module: ProfileModule): Builder
        fun build(): ProfileComponent
    }
}
