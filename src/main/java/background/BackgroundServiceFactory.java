/*
 * Dagger factory that builds a BackgroundJobLauncher from a Context. get() asks the context
 * provider for a value on each call and passes it to newInstance(), so every call returns a new
 * launcher.
 */
package background;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BackgroundServiceFactory implements Factory<BackgroundJobLauncher> {
  private final Provider<Context> contextProvider;

  public BackgroundServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BackgroundJobLauncher get() {
    return newInstance(contextProvider.get());
  }

  public static BackgroundServiceFactory create(Provider<Context> contextProvider) {
    return new BackgroundServiceFactory(contextProvider);
  }

  public static BackgroundJobLauncher newInstance(Context context) {
    return new BackgroundJobLauncher(context);
  }
}
