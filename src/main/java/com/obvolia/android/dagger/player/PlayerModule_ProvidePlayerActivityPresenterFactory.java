/*
 * Supplies the PlayerActivityPresenter that PlayerModule.providePlayerActivityPresenter builds
 * from a UiInteractor. get() resolves the interactor and forwards it to the static method, which
 * rejects a null presenter.
 */
package com.obvolia.android.dagger.player;

import com.obvolia.android.ui.videoplayer.PlayerActivityPresenter;

import interactor.UiInteractor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvidePlayerActivityPresenterFactory implements Factory<PlayerActivityPresenter> {
    private final PlayerModule module;
    /**
     * Supplies a UiInteractor, the type returned by the PlayerModule UiInteractor factory shown,
     * which can therefore serve as this provider.
     */
    private final Provider<UiInteractor> uiInteractorProvider;

    public PlayerModule_ProvidePlayerActivityPresenterFactory(PlayerModule module, Provider<UiInteractor> uiInteractorProvider) {
        this.module = module;
        this.uiInteractorProvider = uiInteractorProvider;
    }

    @Override
    public PlayerActivityPresenter get() {
        // No presenter is stored, so every get() fetches the interactor again and calls the module
        // once more.
        return providePlayerActivityPresenter(this.module, (UiInteractor) this.uiInteractorProvider.get());
    }

    public static PlayerModule_ProvidePlayerActivityPresenterFactory create(PlayerModule module, Provider<UiInteractor> uiInteractorProvider) {
        return new PlayerModule_ProvidePlayerActivityPresenterFactory(module, uiInteractorProvider);
    }

    public static PlayerActivityPresenter providePlayerActivityPresenter(PlayerModule instance, UiInteractor uiInteractor) {
        // A null presenter from the module raises a NullPointerException here.
        return (PlayerActivityPresenter) Preconditions.checkNotNullFromProvides(instance.providePlayerActivityPresenter(uiInteractor));
    }
}
