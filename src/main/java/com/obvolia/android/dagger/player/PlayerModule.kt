/*
 * Supplies the player screen's objects for one PlayerScope component: a single UiInteractor is
 * shared by both presenters, and the Player is built from the lifecycle and source type passed to
 * the module's constructor.
 */
package com.obvolia.android.dagger.player

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.obvolia.android.dagger.PlayerScope
import com.obvolia.android.ui.videoplayer.PlayerActivityPresenter
import com.obvolia.android.ui.videoplayer.PlayerFragment
import com.obvolia.android.ui.videoplayer.PlayerPresenter
import dagger.Module
import dagger.Provides
import player.Player
import player.PlayerFactory
import interactor.UiInteractor
import uiinteraction.UiInteractorImpl

@Module
class PlayerModule(
    private val lifecycle: Lifecycle,
    private val videoSource: PlayerFragment.SourceType
) {

    @PlayerScope
    @Provides
    fun provideUiInteractor(): UiInteractor = UiInteractorImpl()

    /**
     * Context comes from the parent graph; PlayerFactory builds the player for videoSource, and
     * the scope keeps that one instance for the component's life.
     */
    @PlayerScope
    @Provides
    fun providePlayer(context: Context): Player {
        return PlayerFactory(context, lifecycle)
            .create(videoSource)
    }

    @PlayerScope
    @Provides
    fun providePlayerPresenter(uiInteractor: UiInteractor) = PlayerPresenter(uiInteractor)

    @PlayerScope
    @Provides
    fun providePlayerActivityPresenter(uiInteractor: UiInteractor) =
        PlayerActivityPresenter(uiInteractor)
}
