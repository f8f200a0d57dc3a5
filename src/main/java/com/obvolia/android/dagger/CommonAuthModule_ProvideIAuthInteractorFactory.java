/*
 * Builds an AuthService for injection by handing CommonAuthModule.provideIAuthInteractor six
 * dependencies pulled from their providers. The factory keeps only the module and the providers.
 * get() asks each provider in turn and passes the values to the static provideIAuthInteractor,
 * which calls the module and rejects a null result. The constructor and create are interchangeable
 * ways to wire it up.
 */
package com.obvolia.android.dagger;

import app.data.AppRepository;

import app.messaging.MessageActions;

import app.settings.OrganizationStore;

import app.bus.ScreenController;

import app.auth.AuthService;

import auth.AuthRepository;

import javax.inject.Provider;

import session.CleanRepository;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CommonAuthModule_ProvideIAuthInteractorFactory implements Factory<AuthService> {
  /**
   * The module whose provideIAuthInteractor actually builds the AuthService; this class adds no
   * logic of its own.
   */
  private final CommonAuthModule module;

  private final Provider<CleanRepository> cleanRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  /**
   * Holds MessageActions despite its name; it feeds the third module argument.
   */
  private final Provider<MessageActions> backgroundRepositoryProvider;

  private final Provider<OrganizationStore> organizationStoreProvider;

  /**
   * Holds a ScreenController, passed fifth.
   */
  private final Provider<ScreenController> webSocketBusProvider;

  /**
   * Holds an AppRepository, passed last.
   */
  private final Provider<AppRepository> userRepositoryProvider;

  public CommonAuthModule_ProvideIAuthInteractorFactory(
      CommonAuthModule module,
      Provider<CleanRepository> cleanRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<MessageActions> backgroundRepositoryProvider,
      Provider<OrganizationStore> organizationStoreProvider,
      Provider<ScreenController> webSocketBusProvider,
      Provider<AppRepository> userRepositoryProvider) {
    this.module = module;
    this.cleanRepositoryProvider = cleanRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.backgroundRepositoryProvider = backgroundRepositoryProvider;
    this.organizationStoreProvider = organizationStoreProvider;
    this.webSocketBusProvider = webSocketBusProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AuthService get() {
    // Providers are called only here, not in the constructor, left to right in parameter order. An
    // exception from one stops the rest, and no AuthService is built.
    return provideIAuthInteractor(
        module,
        cleanRepositoryProvider.get(),
        authRepositoryProvider.get(),
        backgroundRepositoryProvider.get(),
        organizationStoreProvider.get(),
        webSocketBusProvider.get(),
        userRepositoryProvider.get());
  }

  public static CommonAuthModule_ProvideIAuthInteractorFactory create(
      CommonAuthModule module,
      Provider<CleanRepository> cleanRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<MessageActions> backgroundRepositoryProvider,
      Provider<OrganizationStore> organizationStoreProvider,
      Provider<ScreenController> webSocketBusProvider,
      Provider<AppRepository> userRepositoryProvider) {
    // Equivalent to the constructor; the providers are stored, not invoked.
    return new CommonAuthModule_ProvideIAuthInteractorFactory(
        module,
        cleanRepositoryProvider,
        authRepositoryProvider,
        backgroundRepositoryProvider,
        organizationStoreProvider,
        webSocketBusProvider,
        userRepositoryProvider);
  }

  /**
   * Static so callers already holding the six values can skip the provider fields. The module
   * result passes through Preconditions.checkNotNullFromProvides before being returned.
   */
  public static AuthService provideIAuthInteractor(
      CommonAuthModule instance,
      CleanRepository cleanRepository,
      AuthRepository authRepository,
      MessageActions backgroundRepository,
      OrganizationStore organizationStore,
      ScreenController webSocketBus,
      AppRepository userRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(
        instance.provideIAuthInteractor(
            cleanRepository,
            authRepository,
            backgroundRepository,
            organizationStore,
            webSocketBus,
            userRepository));
  }
}
