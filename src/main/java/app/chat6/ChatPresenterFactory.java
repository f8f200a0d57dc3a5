package app.chat6;

import app.data.AppRepository;

import app.organization2.ChatRepository;

import app.chat3.ChatDao;

import app.group5.GroupRepository;

import rv.ResourceManager;

import rx.a_2;

import uv.b_2;

import app.clipboard.ClipboardStore;

public final class ChatPresenterFactory implements b_2 {
  private final a_2 chatId;

  private final a_2 settings;

  private final a_2 messages;

  private final a_2 store;

  private final a_2 clock;

  private final a_2 contactStore;

  private final a_2 config;

  private final a_2 bus;

  public ChatPresenterFactory(final a_2 chatIdProvider,
      final a_2 settingsProvider, final a_2 messagesProvider,
      final a_2 storeProvider, final a_2 clockProvider,
      final a_2 contactStoreProvider, final a_2 configProvider,
      final a_2 busProvider) {
    this.chatId = chatIdProvider;
    this.settings = settingsProvider;
    this.messages = messagesProvider;
    this.store = storeProvider;
    this.clock = clockProvider;
    this.contactStore = contactStoreProvider;
    this.config = configProvider;
    this.bus = busProvider;
  }

  public static ChatPresenterFactory create(final a_2 chatIdProvider,
      final a_2 settingsProvider, final a_2 messagesProvider,
      final a_2 storeProvider, final a_2 clockProvider,
      final a_2 contactStoreProvider, final a_2 configProvider,
      final a_2 busProvider) {
    return new ChatPresenterFactory(chatIdProvider, settingsProvider, messagesProvider, storeProvider, clockProvider, contactStoreProvider, configProvider, busProvider);
  }

  /**
   * Arguments reach MessageActions strictly by position. The parameter names do not describe their
   * types, so go by the types, and reorder only together with that constructor.
   */
  public static MessageActions newInstance(final long chatId, final ChatRepository settings,
      final AppRepository messages, final ClipboardStore store, final ResourceManager clock,
      final app.messages.MessageStore contactStore, final ChatDao config, final GroupRepository bus) {
    return new MessageActions(chatId, settings, messages, store, clock, contactStore, config, bus);
  }

  /**
   * chatId is cast to Long and then unboxed, so a null from its provider throws
   * NullPointerException. No instance is kept, and every call returns a new MessageActions.
   */
  @Override
  public MessageActions get() {
    return newInstance((Long)chatId.get(), (ChatRepository)settings.get(), (AppRepository)messages.get(), (ClipboardStore)store.get(), (ResourceManager)clock.get(), (app.messages.MessageStore)contactStore.get(), (ChatDao)config.get(), (GroupRepository)bus.get());
  }
}
