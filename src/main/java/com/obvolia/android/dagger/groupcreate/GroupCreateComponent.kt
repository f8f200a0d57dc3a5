/*
 * Activity-scoped Dagger subcomponent for the group creation screens: a caller builds it with a
 * GroupIdModule, which supplies the group id, then passes each screen to the matching inject
 * overload to fill its fields.
 */
package com.obvolia.android.dagger.groupcreate

import com.obvolia.android.dagger.ActivityScope
import com.obvolia.android.dagger.groupspace.GroupIdModule
import com.obvolia.android.ui.group.create.view.GroupCreateActivity
import com.obvolia.android.ui.group.create.view.GroupCreateUsersFragment
import com.obvolia.android.ui.newconversation.view.NewConversationFragment
import dagger.Subcomponent
import app.inject.fragment.GroupCreateFragment

@ActivityScope
@Subcomponent(modules = [GroupIdModule::class])
interface GroupCreateComponent {

    @Subcomponent.Builder
    interface Builder {

        fun build(): GroupCreateComponent
        fun module(module: GroupIdModule): Builder
    }

    fun inject(activity: GroupCreateActivity)
    fun inject(fragment: GroupCreateUsersFragment)
    fun inject(fragment: GroupCreateFragment)
    fun inject(fragment: NewConversationFragment)
    /**
     * Has the same simple name as the imported GroupCreateFragment, but each fully qualified type
     * here is a distinct class and needs its own overload.
     */
    fun inject(fragment: app.group2.GroupCreateFragment)
    fun inject(fragment: app.group.create.GroupCreateFragment)

}
