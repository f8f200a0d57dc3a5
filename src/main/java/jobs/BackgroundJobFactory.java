/*
 * Dagger factory for WorkJobScheduler: each get() builds a new scheduler over the Context its
 * provider yields, and create() wraps a provider in a new factory.
 */
package jobs;

import android.content.Context;
import app.card.WorkJobScheduler;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BackgroundJobFactory implements Factory<WorkJobScheduler> {
  private final Provider<Context> contextProvider;

  public BackgroundJobFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkJobScheduler get() {
    // The provider is read on every call, so neither a scheduler nor a Context is cached here.
    return newInstance(contextProvider.get());
  }

  public static BackgroundJobFactory create(Provider<Context> contextProvider) {
    return new BackgroundJobFactory(contextProvider);
  }

  public static WorkJobScheduler newInstance(Context context) {
    return new WorkJobScheduler(context);
  }
}
