package app.priberel;

import app.domain.CardTabsOrderInteractor;

import app.navigation2.AppRouter;

import app.organization3.ProfileRepository;

import app.provider.UnreadCounter;

import rx.a_2;

import uv.b_2;

/**
 * Builds a new PribeRelViewModel on every get call; no instance is cached here.
 */
public final class PresenterProvider implements b_2<PribeRelViewModel> {
  private final a_2<CardTabsOrderInteractor> repoProvider;

  private final a_2<ProfileRepository> storageProvider;

  private final a_2<UnreadCounter> analyticsProvider;

  private final a_2<AppRouter> schedulerProvider;

  public PresenterProvider(a_2<CardTabsOrderInteractor> repoProvider,
      a_2<ProfileRepository> storageProvider, a_2<UnreadCounter> analyticsProvider,
      a_2<AppRouter> schedulerProvider) {
    this.repoProvider = repoProvider;
    this.storageProvider = storageProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PribeRelViewModel get() {
    // Reads the providers at call time, in constructor order, so each view model gets whatever
    // they return at that moment.
    return newInstance(repoProvider.get(), storageProvider.get(), analyticsProvider.get(), schedulerProvider.get());
  }

  public static PresenterProvider create(a_2<CardTabsOrderInteractor> repoProvider,
      a_2<ProfileRepository> storageProvider, a_2<UnreadCounter> analyticsProvider,
      a_2<AppRouter> schedulerProvider) {
    return new PresenterProvider(repoProvider, storageProvider, analyticsProvider, schedulerProvider);
  }

  /**
   * Order must match the PribeRelViewModel constructor: interactor, profile repository, unread
   * counter, router.
   */
  public static PribeRelViewModel newInstance(CardTabsOrderInteractor repo,
      ProfileRepository storage, UnreadCounter analytics, AppRouter scheduler) {
    return new PribeRelViewModel(repo, storage, analytics, scheduler);
  }
}
