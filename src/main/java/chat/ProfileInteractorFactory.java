package chat;

import app.data.AppRepository;
import app.settings.OrganizationStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the ProfileInteractor the screens take: a new ChatRepository on every get(),
 * over the user repository and the store that holds the selected organisation.
 */
public final class ProfileInteractorFactory implements Factory<ChatRepository> {
  private final Provider userRepositoryProvider;

  private final Provider organizationStoreProvider;

  public ProfileInteractorFactory(Provider userRepositoryProvider, Provider organizationStoreProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.organizationStoreProvider = organizationStoreProvider;
  }

  @Override
  public ChatRepository get() {
    return newInstance((AppRepository) userRepositoryProvider.get(), (OrganizationStore) organizationStoreProvider.get());
  }

  public static ProfileInteractorFactory create(Provider userRepositoryProvider, Provider organizationStoreProvider) {
    return new ProfileInteractorFactory(userRepositoryProvider, organizationStoreProvider);
  }

  public static ChatRepository newInstance(AppRepository userRepository, OrganizationStore organizationStore) {
    return new ChatRepository(userRepository, organizationStore);
  }
}
