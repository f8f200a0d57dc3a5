package app.chat5;

import app.settings.UserSettingsStore;
import rx.a_2;
import uv.b_2;

public final class ChatPresenterFactory implements b_2 {
  private final a_2 appConfigProvider;

  public ChatPresenterFactory(a_2 appConfigProvider) {
    this.appConfigProvider = appConfigProvider;
  }

  public static ChatPresenterFactory create(a_2 appConfigProvider) {
    return new ChatPresenterFactory(appConfigProvider);
  }

  public static BasicMessageMapper newInstance(UserSettingsStore appConfig) {
    return new BasicMessageMapper(appConfig);
  }

  /**
   * Each call reads the settings provider and builds a new mapper. Any other type throws
   * ClassCastException.
   */
  @Override
  public BasicMessageMapper get() {
    return newInstance((UserSettingsStore) appConfigProvider.get());
  }
}
