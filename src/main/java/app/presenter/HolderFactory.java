package app.presenter;

import app.settings.OrganizationStore;

import factories.InstanceFactory;

import provision.InstanceProvider;

/**
 * Builds a new interactor on every get(), reading the store from the provider each time.
 */
public final class HolderFactory implements InstanceFactory<TooltipInteractorImpl> {
    private final InstanceProvider<OrganizationStore> storeProvider;

    public HolderFactory(InstanceProvider<OrganizationStore> storeProvider) {
        this.storeProvider = storeProvider;
    }

    public static HolderFactory of(InstanceProvider<OrganizationStore> storeProvider) {
        return new HolderFactory(storeProvider);
    }

    /**
     * Takes an already resolved store, so an interactor can be built without a provider.
     */
    public static TooltipInteractorImpl create(OrganizationStore storeProvider) {
        return new TooltipInteractorImpl(storeProvider);
    }

    @Override
    public TooltipInteractorImpl get() {
        return create(this.storeProvider.get());
    }
}
