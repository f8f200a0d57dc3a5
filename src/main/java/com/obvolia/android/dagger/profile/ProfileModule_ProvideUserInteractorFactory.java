/*
 * Builds the ProfileInteractor binding from the module. Each get() fetches a repository and an
 * organisation store from its two Providers and passes them to the static provideUserInteractor.
 * Code that already holds both dependencies can call that static method directly and skip the
 * Providers.
 */
package com.obvolia.android.dagger.profile;

import chat.ProfileInteractor;

import app.data.AppRepository;

import javax.inject.Provider;

import app.settings.OrganizationStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideUserInteractorFactory implements Factory {
  private final ProfileModule module;

  private final Provider userRepositoryProvider;

  private final Provider organizationStoreProvider;

  public ProfileModule_ProvideUserInteractorFactory(ProfileModule module,
      Provider userRepositoryProvider,
      Provider organizationStoreProvider) {
    this.module = module;
    this.userRepositoryProvider = userRepositoryProvider;
    this.organizationStoreProvider = organizationStoreProvider;
  }

  @Override
  public ProfileInteractor get() {
    // The user repository Provider is read first, then the organisation store. If either yields
    // the wrong type, a ClassCastException is thrown before the module method is reached.
    return provideUserInteractor(module, (AppRepository) userRepositoryProvider.get(), (OrganizationStore) organizationStoreProvider.get());
  }

  public static ProfileModule_ProvideUserInteractorFactory create(ProfileModule module,
      Provider userRepositoryProvider,
      Provider organizationStoreProvider) {
    return new ProfileModule_ProvideUserInteractorFactory(module, userRepositoryProvider, organizationStoreProvider);
  }

  public static ProfileInteractor provideUserInteractor(ProfileModule instance,
      AppRepository userRepository, OrganizationStore organizationStore) {
    // The module's result passes through Preconditions.d before the cast to ProfileInteractor.
    return (ProfileInteractor) Preconditions.checkNotNullFromProvides(instance.provideUserInteractor(userRepository, organizationStore));
  }
}
