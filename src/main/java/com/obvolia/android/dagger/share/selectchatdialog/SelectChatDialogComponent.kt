/*
 * Standalone FragmentScope component with no modules, injecting SelectChatDialogFragment from
 * @Inject-constructed classes only.
 */
package com.obvolia.android.dagger.share.selectchatdialog

import com.obvolia.android.dagger.FragmentScope
import com.obvolia.android.ui.share.selectchat.view.SelectChatDialogFragment
import dagger.Component

@FragmentScope
@Component
interface SelectChatDialogComponent {

    fun inject(dialog: SelectChatDialogFragment)
}
