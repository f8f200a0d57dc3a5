/*
 * Dagger factory that builds OrganizationLinkViewModel instances from four providers. The
 * constructor and create() only keep the providers and resolve none of them. get() pulls one value
 * from each provider and passes them to newPresenter, which calls the view model constructor.
 */
package app.organization.link;

import analytics.events.AnalyticsVisitor;

import dagger.internal.Factory;

import app.navigation2.AppRouter;

import app.prefs.PreferenceStore;

import app.organization3.ProfileRepository;

import javax.inject.Provider;

public final class PresenterFactory implements Factory<OrganizationLinkViewModel> {

    /**
     * Providers are kept unresolved and are read only inside get().
     */
    private final Provider<PreferenceStore> appPreferencesProvider;

    private final Provider<ProfileRepository> profileRepositoryProvider;

    private final Provider<AppRouter> routerProvider;

    private final Provider<AnalyticsVisitor> analyticsVisitorProvider;

    public PresenterFactory(Provider<PreferenceStore> appPreferencesProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<AppRouter> routerProvider, Provider<AnalyticsVisitor> analyticsVisitorProvider) {
        this.appPreferencesProvider = appPreferencesProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.routerProvider = routerProvider;
        this.analyticsVisitorProvider = analyticsVisitorProvider;
    }

    @Override
    public OrganizationLinkViewModel get() {
        // Each call resolves all four providers again and constructs a new view model, so two
        // get() calls never return the same instance.
        return newPresenter(appPreferencesProvider.get(), profileRepositoryProvider.get(), routerProvider.get(), analyticsVisitorProvider.get());
    }

    /**
     * Static equivalent of the constructor; no provider is invoked here.
     */
    public static PresenterFactory create(Provider<PreferenceStore> appPreferencesProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<AppRouter> routerProvider, Provider<AnalyticsVisitor> analyticsVisitorProvider) {
        return new PresenterFactory(appPreferencesProvider, profileRepositoryProvider, routerProvider, analyticsVisitorProvider);
    }

    /**
     * Arguments follow the view model constructor's order: preferences, profile repository,
     * router, analytics visitor; callers can use this to build the view model without providers.
     */
    public static OrganizationLinkViewModel newPresenter(PreferenceStore appPreferences, ProfileRepository profileRepository, AppRouter router, AnalyticsVisitor analyticsVisitor) {
        return new OrganizationLinkViewModel(appPreferences, profileRepository, router, analyticsVisitor);
    }
}
