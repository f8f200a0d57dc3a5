package app.organization.link;

import analytics.events.AnalyticsVisitor;

import dagger.internal.Factory;

import app.navigation2.AppRouter;

import app.prefs.PreferenceStore;

import app.organization3.ProfileRepository;

import rx.a_2;

/**
 * Dagger factory that builds a fresh OrganizationLinkViewModel on every get(); it keeps no
 * instance of its own, so any sharing has to come from outside.
 */
public final class PresenterFactory implements Factory<OrganizationLinkViewModel> {

    private final a_2<PreferenceStore> appPreferencesProvider;

    private final a_2<ProfileRepository> profileRepositoryProvider;

    private final a_2<AppRouter> routerProvider;

    private final a_2<AnalyticsVisitor> analyticsVisitorProvider;

    public PresenterFactory(a_2<PreferenceStore> appPreferencesProvider, a_2<ProfileRepository> profileRepositoryProvider, a_2<AppRouter> routerProvider, a_2<AnalyticsVisitor> analyticsVisitorProvider) {
        this.appPreferencesProvider = appPreferencesProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.routerProvider = routerProvider;
        this.analyticsVisitorProvider = analyticsVisitorProvider;
    }

    @Override
    public OrganizationLinkViewModel get() {
        return newPresenter(appPreferencesProvider.get(), profileRepositoryProvider.get(), routerProvider.get(), analyticsVisitorProvider.get());
    }

    public static PresenterFactory create(a_2<PreferenceStore> appPreferencesProvider, a_2<ProfileRepository> profileRepositoryProvider, a_2<AppRouter> routerProvider, a_2<AnalyticsVisitor> analyticsVisitorProvider) {
        return new PresenterFactory(appPreferencesProvider, profileRepositoryProvider, routerProvider, analyticsVisitorProvider);
    }

    /**
     * Static path for callers that already hold the dependencies; the argument order must match
     * the OrganizationLinkViewModel constructor.
     */
    public static OrganizationLinkViewModel newPresenter(PreferenceStore appPreferences, ProfileRepository profileRepository, AppRouter router, AnalyticsVisitor analyticsVisitor) {
        return new OrganizationLinkViewModel(appPreferences, profileRepository, router, analyticsVisitor);
    }
}
