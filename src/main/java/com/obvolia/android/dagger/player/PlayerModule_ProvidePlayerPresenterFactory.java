/*
 * Supplies the PlayerPresenter that PlayerModule.providePlayerPresenter builds from a
 * UiInteractor. get() resolves the interactor and hands it to the static providePlayerPresenter,
 * which rejects a null result.
 */
package com.obvolia.android.dagger.player;

import com.obvolia.android.ui.videoplayer.PlayerPresenter;

import interactor.UiInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvidePlayerPresenterFactory implements Factory<PlayerPresenter> {
    private final PlayerModule module;
    /**
     * Supplies the UiInteractor, the same type the PlayerModule UiInteractor factory shown
     * returns.
     */
    private final Provider<UiInteractor> uiInteractorProvider;

    public PlayerModule_ProvidePlayerPresenterFactory(PlayerModule module, Provider<UiInteractor> uiInteractorProvider) {
        this.module = module;
        this.uiInteractorProvider = uiInteractorProvider;
    }

    @Override
    public PlayerPresenter get() {
        // Each call resolves the interactor again and runs the module, with nothing cached here.
        return providePlayerPresenter(this.module, (UiInteractor) this.uiInteractorProvider.get());
    }

    public static PlayerModule_ProvidePlayerPresenterFactory create(PlayerModule module, Provider<UiInteractor> uiInteractorProvider) {
        return new PlayerModule_ProvidePlayerPresenterFactory(module, uiInteractorProvider);
    }

    public static PlayerPresenter providePlayerPresenter(PlayerModule instance, UiInteractor uiInteractor) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return (PlayerPresenter) Preconditions.checkNotNullFromProvides(instance.providePlayerPresenter(uiInteractor));
    }
}
