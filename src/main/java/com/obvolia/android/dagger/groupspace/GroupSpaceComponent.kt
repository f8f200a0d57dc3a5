/*
 * Activity-scoped subcomponent for the group space screens: the builder takes the GroupIdModule
 * that supplies their group id, and each inject overload fills one screen's fields.
 */
package com.obvolia.android.dagger.groupspace

import com.obvolia.android.dagger.ActivityScope
import com.obvolia.android.ui.groupinvite.GroupInviteFragment
import com.obvolia.android.ui.groupspace.view.GroupSpaceActivity
import dagger.Subcomponent
import app.groupedit.GroupEditFragment
import app.groupmembers.GroupSpaceFragment as GroupMembersFragment
import app.di3.GroupSpaceFragment

@ActivityScope
@Subcomponent(modules = [GroupIdModule::class])
interface GroupSpaceComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): GroupSpaceComponent
        fun idModule(module: GroupIdModule): Builder
    }


    fun inject(fragment: GroupInviteFragment)
    fun inject(activity: GroupSpaceActivity)
    fun inject(fragment: GroupSpaceFragment)
    fun inject(fragment: GroupEditFragment)
    /**
     * GroupMembersFragment is app.groupmembers.GroupSpaceFragment, a different class from the
     * app.di3 GroupSpaceFragment above.
     */
    fun inject(fragment: GroupMembersFragment)
}
