/*
 * FragmentScope component that injects VeltaVikFragment and ChatsFragment, taking ChatsInteractor
 * from ChatsModule so both fragment types resolve that interface the same way.
 */
package com.obvolia.android.dagger.teams

import com.obvolia.android.dagger.FragmentScope
import com.obvolia.android.ui.veltavik.VeltaVikFragment
import com.obvolia.android.ui.chats.view.ChatsFragment
import dagger.Component

@FragmentScope
@Component(modules = [ChatsModule::class])
interface ChatsComponent {
    fun inject(fragment: VeltaVikFragment)
    fun inject(fragment: ChatsFragment)
}
