/*
 * Dagger factory for ProfileViewModel2. It holds Providers for a ProfileRepository, an AppRouter
 * and an AnalyticsVisitor. Each get pulls fresh values from them and passes them to newInstance,
 * which builds a new view model. create is a static route to the constructor.
 */
package app.injection2;

import analytics.events.AnalyticsVisitor;

import app.navigation2.AppRouter;

import app.organization3.ProfileRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PresenterFactory implements Factory<ProfileViewModel2> {

	/**
	 * Providers are held instead of values, so each get asks them again; whether they hand back
	 * the same object is up to each provider.
	 */
	private final Provider<ProfileRepository> profileRepositoryProvider;
	private final Provider<AppRouter> appRouterProvider;
	private final Provider<AnalyticsVisitor> analyticsVisitorProvider;

	public PresenterFactory(
			Provider<ProfileRepository> profileRepositoryProvider,
			Provider<AppRouter> appRouterProvider,
			Provider<AnalyticsVisitor> analyticsVisitorProvider) {

		this.profileRepositoryProvider = profileRepositoryProvider;
		this.appRouterProvider = appRouterProvider;
		this.analyticsVisitorProvider = analyticsVisitorProvider;
	}

	public static PresenterFactory create(
			Provider<ProfileRepository> profileRepositoryProvider,
			Provider<AppRouter> appRouterProvider,
			Provider<AnalyticsVisitor> analyticsVisitorProvider) {

		return new PresenterFactory(
				profileRepositoryProvider,
				appRouterProvider,
				analyticsVisitorProvider
		);
	}

	/**
	 * Builds from values the caller already has, with no providers involved.
	 */
	public static ProfileViewModel2 newInstance(
			ProfileRepository profileRepository,
			AppRouter appRouter,
			AnalyticsVisitor analyticsVisitor
	) {
		return new ProfileViewModel2(
				profileRepository,
				appRouter,
				analyticsVisitor
		);
	}

	/**
	 * The providers are called in argument order: repository, router, analytics. A provider that
	 * throws stops the build, and no view model is returned.
	 */
	@Override
	public ProfileViewModel2 get() {
		return newInstance(profileRepositoryProvider.get(),
				appRouterProvider.get(),
				analyticsVisitorProvider.get()
		);
	}
}
