/*
 * Dagger factory that assembles a MessageActions from eight providers. The constructor and
 * create() only store the providers; nothing is resolved until get(), which reads each provider
 * once, casts the result and passes it to newInstance, so every get() call builds a separate
 * MessageActions.
 */
package app.chat6;

import app.data.AppRepository;

import app.organization2.ChatRepository;

import app.chat3.ChatDao;

import app.group5.GroupRepository;

import app.resources.ResourceManager;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.clipboard.ClipboardStore;

public final class ChatPresenterFactory implements Factory {
  /**
   * Supplies the chat id; get() unboxes it to long, so a provider returning null throws
   * NullPointerException.
   */
  private final Provider chatId;

  private final Provider settings;

  private final Provider messages;

  private final Provider store;

  private final Provider clock;

  private final Provider contactStore;

  private final Provider config;

  private final Provider bus;

  public ChatPresenterFactory(final Provider chatIdProvider,
      final Provider settingsProvider, final Provider messagesProvider,
      final Provider storeProvider, final Provider clockProvider,
      final Provider contactStoreProvider, final Provider configProvider,
      final Provider busProvider) {
    this.chatId = chatIdProvider;
    this.settings = settingsProvider;
    this.messages = messagesProvider;
    this.store = storeProvider;
    this.clock = clockProvider;
    this.contactStore = contactStoreProvider;
    this.config = configProvider;
    this.bus = busProvider;
  }

  public static ChatPresenterFactory create(final Provider chatIdProvider,
      final Provider settingsProvider, final Provider messagesProvider,
      final Provider storeProvider, final Provider clockProvider,
      final Provider contactStoreProvider, final Provider configProvider,
      final Provider busProvider) {
    return new ChatPresenterFactory(chatIdProvider, settingsProvider, messagesProvider, storeProvider, clockProvider, contactStoreProvider, configProvider, busProvider);
  }

  /**
   * Each parameter's type, not its name, tells what it holds: settings is the ChatRepository,
   * clock the ResourceManager, contactStore the MessageStore, config the ChatDao and bus the
   * GroupRepository.
   */
  public static MessageActions newInstance(final long chatId, final ChatRepository settings,
      final AppRepository messages, final ClipboardStore store, final ResourceManager clock,
      final app.messages.MessageStore contactStore, final ChatDao config, final GroupRepository bus) {
    return new MessageActions(chatId, settings, messages, store, clock, contactStore, config, bus);
  }

  @Override
  public MessageActions get() {
    // Casting the raw Object results means a provider bound to the wrong type fails here with
    // ClassCastException rather than at compile time.
    return newInstance((Long)chatId.get(), (ChatRepository)settings.get(), (AppRepository)messages.get(), (ClipboardStore)store.get(), (ResourceManager)clock.get(), (app.messages.MessageStore)contactStore.get(), (ChatDao)config.get(), (GroupRepository)bus.get());
  }
}
