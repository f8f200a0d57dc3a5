package com.obvolia.android.dagger;

import app.data.AppRepository;

import app.messaging.MessageActions;

import settings.OrganizationStore;

import app.bus.ScreenController;

import app.auth.AuthService;

import auth.AuthRepository;

import rx.a_2;

import session.CleanRepository;

import uv.b_2;

import uv.d_2;

/**
 * Produces an AuthService through the module's provideIAuthInteractor. Nothing is kept here, so
 * each get calls the module method again.
 */
public final class CommonAuthModule_ProvideIAuthInteractorFactory implements b_2<AuthService> {
  private final CommonAuthModule module;

  private final a_2<CleanRepository> cleanRepositoryProvider;

  private final a_2<AuthRepository> authRepositoryProvider;

  /**
   * Named backgroundRepository but typed MessageActions. Go by the type.
   */
  private final a_2<MessageActions> backgroundRepositoryProvider;

  private final a_2<OrganizationStore> organizationStoreProvider;

  /**
   * Named webSocketBus but typed ScreenController. The module method receives it under that type.
   */
  private final a_2<ScreenController> webSocketBusProvider;

  private final a_2<AppRepository> userRepositoryProvider;

  public CommonAuthModule_ProvideIAuthInteractorFactory(
      CommonAuthModule module,
      a_2<CleanRepository> cleanRepositoryProvider,
      a_2<AuthRepository> authRepositoryProvider,
      a_2<MessageActions> backgroundRepositoryProvider,
      a_2<OrganizationStore> organizationStoreProvider,
      a_2<ScreenController> webSocketBusProvider,
      a_2<AppRepository> userRepositoryProvider) {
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
    // Every provider is read in parameter order on each call, and no value is cached in this
    // class.
    return provideIAuthInteractor(
        module,
        cleanRepositoryProvider.get(),
        authRepositoryProvider.get(),
        backgroundRepositoryProvider.get(),
        organizationStoreProvider.get(),
        webSocketBusProvider.get(),
        userRepositoryProvider.get());
  }

  /**
   * Only stores the arguments. No provider is read until get is called.
   */
  public static CommonAuthModule_ProvideIAuthInteractorFactory create(
      CommonAuthModule module,
      a_2<CleanRepository> cleanRepositoryProvider,
      a_2<AuthRepository> authRepositoryProvider,
      a_2<MessageActions> backgroundRepositoryProvider,
      a_2<OrganizationStore> organizationStoreProvider,
      a_2<ScreenController> webSocketBusProvider,
      a_2<AppRepository> userRepositoryProvider) {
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
   * result passes through d_2.d before being returned.
   */
  public static AuthService provideIAuthInteractor(
      CommonAuthModule instance,
      CleanRepository cleanRepository,
      AuthRepository authRepository,
      MessageActions backgroundRepository,
      OrganizationStore organizationStore,
      ScreenController webSocketBus,
      AppRepository userRepository) {
    return d_2.d(
        instance.provideIAuthInteractor(
            cleanRepository,
            authRepository,
            backgroundRepository,
            organizationStore,
            webSocketBus,
            userRepository));
  }
}
