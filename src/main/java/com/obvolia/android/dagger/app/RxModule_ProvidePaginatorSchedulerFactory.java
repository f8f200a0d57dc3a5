/*
 * Exposes the Scheduler returned by RxModule.providePaginatorScheduler to the graph, with a null
 * return turned into a NullPointerException.
 */
package com.obvolia.android.dagger.app;

public final class RxModule_ProvidePaginatorSchedulerFactory implements dagger.internal.Factory {
  private final RxModule module;

  public RxModule_ProvidePaginatorSchedulerFactory(RxModule module) {
    this.module = module;
  }

  @Override
  public io.reactivex.Scheduler get() {
    // Each call delegates to the static proxy, which lets code without a factory instance reach
    // the same module method.
    return providePaginatorScheduler(module);
  }

  public static RxModule_ProvidePaginatorSchedulerFactory create(RxModule module) {
    return new RxModule_ProvidePaginatorSchedulerFactory(module);
  }

  /** Proxies {@link RxModule#providePaginatorScheduler()}. */
  public static io.reactivex.Scheduler providePaginatorScheduler(RxModule instance) {
    return (io.reactivex.Scheduler) dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePaginatorScheduler());
  }
}
