/*
 * A Dagger factory that wires a PribeRelViewModel from a CardTabsOrderInteractor, a
 * ProfileRepository, an UnreadCounter and an AppRouter. get resolves the four providers and passes
 * their values to newInstance, which calls the constructor. create only stores the providers.
 */
package app.priberel;

import app.domain.CardTabsOrderInteractor;

import app.navigation2.AppRouter;

import app.organization3.ProfileRepository;

import app.provider.UnreadCounter;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new PribeRelViewModel on every get call; no instance is cached here.
 */
public final class PresenterProvider implements Factory<PribeRelViewModel> {
  private final Provider<CardTabsOrderInteractor> repoProvider;

  /**
   * The field names do not describe what is held: this provider gives the ProfileRepository, the
   * second constructor argument.
   */
  private final Provider<ProfileRepository> storageProvider;

  /**
   * Supplies the UnreadCounter, the third constructor argument.
   */
  private final Provider<UnreadCounter> analyticsProvider;

  /**
   * Supplies the AppRouter, which is passed last.
   */
  private final Provider<AppRouter> schedulerProvider;

  public PresenterProvider(Provider<CardTabsOrderInteractor> repoProvider,
      Provider<ProfileRepository> storageProvider, Provider<UnreadCounter> analyticsProvider,
      Provider<AppRouter> schedulerProvider) {
    this.repoProvider = repoProvider;
    this.storageProvider = storageProvider;
    this.analyticsProvider = analyticsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Calls every provider on each get, in constructor order.
   */
  @Override
  public PribeRelViewModel get() {
    return newInstance(repoProvider.get(), storageProvider.get(), analyticsProvider.get(), schedulerProvider.get());
  }

  /**
   * Stores the providers only; none of them is resolved here.
   */
  public static PresenterProvider create(Provider<CardTabsOrderInteractor> repoProvider,
      Provider<ProfileRepository> storageProvider, Provider<UnreadCounter> analyticsProvider,
      Provider<AppRouter> schedulerProvider) {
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
