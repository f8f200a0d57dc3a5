/*
 * Dagger factory for ChatMentionProvider: the three providers are read in constructor order on
 * each get() and passed to newInstance, so every call yields a new object over whatever those
 * providers return.
 */
package mention;

import app.chat3.ChatDao;
import app.data.AppRepository;
import app.mention.ChatMentionProvider;
import app.resources.ResourceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The factory DaggerAppComponent names for the chat's mention source: a new ChatMentionProvider on
 * every get(), over the resource manager, the chat repository and the user repository.
 */
public final class MentionInteractorFactory implements Factory<ChatMentionProvider> {
  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ChatDao> chatRepositoryProvider;

  private final Provider<AppRepository> userRepositoryProvider;

  public MentionInteractorFactory(Provider<ResourceManager> resourceManagerProvider,
      Provider<ChatDao> chatRepositoryProvider, Provider<AppRepository> userRepositoryProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ChatMentionProvider get() {
    return newInstance(resourceManagerProvider.get(), chatRepositoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Accepts raw providers and hands them to the typed constructor unchecked; a provider of the
   * wrong type is only caught by the implicit cast when get() reads it, as a ClassCastException.
   */
  public static MentionInteractorFactory create(Provider resourceManagerProvider,
      Provider chatRepositoryProvider, Provider userRepositoryProvider) {
    return new MentionInteractorFactory(resourceManagerProvider, chatRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Usable without Dagger when the three objects are already at hand.
   */
  public static ChatMentionProvider newInstance(ResourceManager resourceManager, ChatDao chatRepository,
      AppRepository userRepository) {
    return new ChatMentionProvider(resourceManager, chatRepository, userRepository);
  }
}
