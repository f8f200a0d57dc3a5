/*
 * Lets AdminPanelFragment receive its injected fields from bindings held under AdminScope.
 */
package com.obvolia.android.dagger.admin

import com.obvolia.android.dagger.AdminScope
import com.obvolia.android.ui.admin.view.AdminPanelFragment

@AdminScope
interface AdminComponent {
    fun inject(fragment: AdminPanelFragment)
}
