/*
 * Builds an OrganizationMembers object from four injected providers. The constructor and create()
 * only store them. Each get() call draws one value from every provider and passes the values to
 * the static createComponent, which can also be called directly. Providers are stored unchecked,
 * so a null one fails only when get() runs.
 */
package app.organization2;

import app.data.AppRepository;
import app.organization5.OrganizationRepository;
import app.settings.OrganizationStore;
import app.subscription.AdminRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DependencyProvider implements Factory {
    
    private final Provider organizationStoreProvider;
    
    private final Provider adminRepositoryProvider;
    
    private final Provider orgRepositoryProvider;
    
    private final Provider userRepositoryProvider;
    
    public DependencyProvider(Provider organizationStoreProvider, Provider adminRepositoryProvider, Provider orgRepositoryProvider, Provider userRepositoryProvider) {
        this.organizationStoreProvider = organizationStoreProvider;
        this.adminRepositoryProvider = adminRepositoryProvider;
        this.orgRepositoryProvider = orgRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }
    
    public static DependencyProvider create(Provider organizationStoreProvider, Provider adminRepositoryProvider, Provider orgRepositoryProvider, Provider userRepositoryProvider) {
        return new DependencyProvider(organizationStoreProvider, adminRepositoryProvider, orgRepositoryProvider, userRepositoryProvider);
    }
    
    public static OrganizationMembers createComponent(OrganizationStore organizationStore, AdminRepository adminRepository, OrganizationRepository organizationRepository, AppRepository appRepository) {
        return new OrganizationMembers(organizationStore, adminRepository, organizationRepository, appRepository);
    }
    
    @Override
    public OrganizationMembers get() {
        // The casts follow createComponent's order: organizationStoreProvider gives
        // OrganizationStore, adminRepositoryProvider gives AdminRepository, orgRepositoryProvider
        // gives OrganizationRepository and userRepositoryProvider gives AppRepository. A provider
        // of any other type makes get() throw ClassCastException.
        return createComponent((OrganizationStore) organizationStoreProvider.get(), (AdminRepository) adminRepositoryProvider.get(), (OrganizationRepository) orgRepositoryProvider.get(), (AppRepository) userRepositoryProvider.get());
    }
}
