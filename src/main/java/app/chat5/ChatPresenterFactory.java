/*
 * Supplies BasicMessageMapper instances. get reads a UserSettingsStore from the single provider
 * and hands it to newInstance, which calls the constructor, so every get call builds a new mapper.
 */
package app.chat5;

import app.settings.UserSettingsStore;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ChatPresenterFactory implements Factory {
  private final Provider appConfigProvider;

  public ChatPresenterFactory(Provider appConfigProvider) {
    this.appConfigProvider = appConfigProvider;
  }

  public static ChatPresenterFactory create(Provider appConfigProvider) {
    return new ChatPresenterFactory(appConfigProvider);
  }

  public static BasicMessageMapper newInstance(UserSettingsStore appConfig) {
    return new BasicMessageMapper(appConfig);
  }

  @Override
  public BasicMessageMapper get() {
    return newInstance((UserSettingsStore) appConfigProvider.get());
  }
}
