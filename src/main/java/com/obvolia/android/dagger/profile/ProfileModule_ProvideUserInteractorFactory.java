package com.obvolia.android.dagger.profile;

import chat.ProfileInteractor;

import data.UserRepositoryApi;

import rx.a_2;

import settings.OrganizationStore;

import uv.b_2;
import uv.d_2;

/**
 * Builds a ProfileInteractor from the module, a user repository and an organization store. Both
 * are fetched from their providers on every get().
 */
public final class ProfileModule_ProvideUserInteractorFactory implements b_2 {
  private final ProfileModule module;

  private final a_2 userRepositoryProvider;

  private final a_2 organizationStoreProvider;

  public ProfileModule_ProvideUserInteractorFactory(ProfileModule module,
      a_2 userRepositoryProvider,
      a_2 organizationStoreProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.organizationStoreProvider = organizationStoreProvider;
  }

  @Override
  public ProfileInteractor get() {
    return provideUserInteractor(module, (UserRepositoryApi) userRepositoryProvider.get(), (OrganizationStore) organizationStoreProvider.get());
  }

  public static ProfileModule_ProvideUserInteractorFactory create(ProfileModule module,
      a_2 userRepositoryProvider,
      a_2 organizationStoreProvider) {
    return new ProfileModule_ProvideUserInteractorFactory(module, userRepositoryProvider, organizationStoreProvider);
  }

  public static ProfileInteractor provideUserInteractor(ProfileModule instance,
      UserRepositoryApi userRepository, OrganizationStore organizationStore) {
    // The module's result passes through d_2.d before the cast to ProfileInteractor.
    return (ProfileInteractor) d_2.d(instance.provideUserInteractor(userRepository, organizationStore));
  }
}
