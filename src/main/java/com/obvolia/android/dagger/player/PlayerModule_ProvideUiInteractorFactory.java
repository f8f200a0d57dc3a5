/*
 * Supplies the UiInteractor from PlayerModule.provideUiInteractor, which needs no inputs. get()
 * forwards to the static method, which rejects a null result.
 */
package com.obvolia.android.dagger.player;

import interactor.UiInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlayerModule_ProvideUiInteractorFactory implements Factory<UiInteractor> {
    private final PlayerModule module;

    public PlayerModule_ProvideUiInteractorFactory(PlayerModule module) {
        this.module = module;
    }

    @Override
    public UiInteractor get() {
        return provideUiInteractor(this.module);
    }

    public static PlayerModule_ProvideUiInteractorFactory create(PlayerModule module) {
        return new PlayerModule_ProvideUiInteractorFactory(module);
    }

    public static UiInteractor provideUiInteractor(PlayerModule instance) {
        // The module runs on every call, and a null return raises a NullPointerException.
        return (UiInteractor) Preconditions.checkNotNullFromProvides(instance.provideUiInteractor());
    }
}
