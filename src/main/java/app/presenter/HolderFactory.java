/*
 * Dagger factory that builds a TooltipInteractorImpl from an OrganizationStore provider, through a
 * static create that callers can also use directly.
 */
package app.presenter;

import app.settings.OrganizationStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HolderFactory implements Factory<TooltipInteractorImpl> {
    private final Provider<OrganizationStore> storeProvider;

    public HolderFactory(Provider<OrganizationStore> storeProvider) {
        this.storeProvider = storeProvider;
    }

    public static HolderFactory of(Provider<OrganizationStore> storeProvider) {
        return new HolderFactory(storeProvider);
    }

    public static TooltipInteractorImpl create(OrganizationStore storeProvider) {
        return new TooltipInteractorImpl(storeProvider);
    }

    @Override
    public TooltipInteractorImpl get() {
        return create(this.storeProvider.get());
    }
}
