/*
 * Declares the MySpaceScope child graph that fills the injected fields of the card detail activity
 * and several dialog, bottom-sheet and fragment screens. It uses bindings from MySpaceModule plus
 * everything its parent exposes.
 */
package com.obvolia.android.dagger.my

import app.injection.MySpaceFragment
import app.groups2.GroupSelectionFragment
import app.injection2.ProfileFragment2
import app.attachment3.AttachmentFragment
import com.obvolia.android.dagger.MySpaceScope
import com.obvolia.android.ui.card.detail.CardActivity
import com.obvolia.android.ui.my.orgedit.EditOrgDialogFragment
import com.obvolia.android.ui.my.orgspicker.OrgsPickerDialogFragment
import com.obvolia.android.ui.share.selectorg.SelectOrgDialogFragment
import com.obvolia.android.ui.share.selectshare.SelectShareBottomSheetFragment
import dagger.Subcomponent

/**
 * Scoped bindings live as long as one component instance, so screens injected from the same
 * instance share a single ChatRepository.
 */
@MySpaceScope
@Subcomponent(modules = [MySpaceModule::class])
interface MySpaceComponent {

    fun inject(activity: CardActivity)

    fun inject(fragment: EditOrgDialogFragment)

    fun inject(fragment: OrgsPickerDialogFragment)

    fun inject(fragment: SelectOrgDialogFragment)

    fun inject(fragment: SelectShareBottomSheetFragment)

    fun inject(fragment: MySpaceFragment)

    fun inject(fragment: GroupSelectionFragment)

    fun inject(fragment: ProfileFragment2)

    fun inject(fragment: AttachmentFragment)
}
