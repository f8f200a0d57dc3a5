/*
 * Supplies an RxJava Scheduler from RxModule.provideHandlerScheduler, rejecting a null return with
 * a NullPointerException.
 */
package com.obvolia.android.dagger.app;

public final class RxModule_ProvideHandlerSchedulerFactory implements dagger.internal.Factory {
  private final RxModule module;

  public RxModule_ProvideHandlerSchedulerFactory(RxModule module) {
    this.module = module;
  }

  @Override
  public io.reactivex.Scheduler get() {
    // No caching here: each get() asks the module for a scheduler, so sharing one depends on the
    // module or scope.
    return provideHandlerScheduler(module);
  }

  public static RxModule_ProvideHandlerSchedulerFactory create(RxModule module) {
    return new RxModule_ProvideHandlerSchedulerFactory(module);
  }

  /** Proxies {@link RxModule#provideHandlerScheduler()}. */
  public static io.reactivex.Scheduler provideHandlerScheduler(RxModule instance) {
    return (io.reactivex.Scheduler) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideHandlerScheduler());
  }
}
