/*
 * Standalone FragmentScope component with no modules, injecting ChatSearchFragment only from
 * @Inject-constructed classes.
 */
package com.obvolia.android.dagger.private_chat

import com.obvolia.android.dagger.FragmentScope
import com.obvolia.android.ui.chatsearch.ChatSearchFragment
import dagger.Component

@FragmentScope
@Component
interface ChatSearchComponent {
    fun inject(fragment: ChatSearchFragment)
}
