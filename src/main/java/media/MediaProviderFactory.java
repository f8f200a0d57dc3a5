package media;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MediaProviderFactory implements Factory<MediaStoreDataSource> {
  private final Provider<Context> contextProvider;

  public MediaProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaStoreDataSource get() {
    return newInstance(contextProvider.get());
  }

  public static MediaProviderFactory create(Provider<Context> contextProvider) {
    return new MediaProviderFactory(contextProvider);
  }

  public static MediaStoreDataSource newInstance(Context context) {
    return new MediaStoreDataSource(context);
  }
}
