/*
 * A PlayerScope subcomponent that injects the video player activity and fragment from
 * PlayerModule's bindings.
 */
package com.obvolia.android.dagger.player

import com.obvolia.android.dagger.PlayerScope
import com.obvolia.android.ui.videoplayer.PlayerActivity
import com.obvolia.android.ui.videoplayer.PlayerFragment
import dagger.Subcomponent

@PlayerScope
@Subcomponent(
    modules = [
        (PlayerModule::class)]
)
interface PlayerComponent {

    fun inject(activity: PlayerActivity)

    fun inject(fragment: PlayerFragment)

    /**
     * PlayerModule has constructor arguments, so the parent must pass an instance through module()
     * before build().
     */
    @Subcomponent.Builder
    interface Builder {
        fun module(module: PlayerModule): Builder
        fun build(): PlayerComponent
    }
}
