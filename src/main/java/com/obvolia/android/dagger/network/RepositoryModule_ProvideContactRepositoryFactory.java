/*
 * Supplies a ContactRepository for Dagger by taking one ComponentProvider from its Provider and
 * handing it to RepositoryModule.provideContactRepository. The static proxy lets the same call be
 * made with a ready ComponentProvider, and a null module result is rejected there with a
 * NullPointerException.
 */
package com.obvolia.android.dagger.network;

import no.ContactRepository;

import app.component3.ComponentProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideContactRepositoryFactory implements Factory<ContactRepository> {
  private final RepositoryModule module;

  private final Provider<ComponentProvider> contactsProvider;

  public RepositoryModule_ProvideContactRepositoryFactory(RepositoryModule module, Provider<ComponentProvider> contactsProvider) {
    this.module = module;
    this.contactsProvider = contactsProvider;
  }

  @Override
  public ContactRepository get() {
    // The ComponentProvider is requested on each get(), so every call builds a new
    // ContactRepository through the module.
    return provideContactRepository(module, contactsProvider.get());
  }

  public static RepositoryModule_ProvideContactRepositoryFactory create(
      RepositoryModule module, Provider<ComponentProvider> contactsProvider) {
    return new RepositoryModule_ProvideContactRepositoryFactory(module, contactsProvider);
  }

  /** Proxies {@link RepositoryModule#provideContactRepository(ComponentProvider)}. */
  public static ContactRepository provideContactRepository(
      RepositoryModule instance, ComponentProvider contacts) {
    // The result goes through Preconditions.d and is cast back to ContactRepository.
    return (ContactRepository) Preconditions.checkNotNullFromProvides(instance.provideContactRepository(contacts));
  }
}
