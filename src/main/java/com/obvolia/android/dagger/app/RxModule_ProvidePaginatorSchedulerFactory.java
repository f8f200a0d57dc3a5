package com.obvolia.android.dagger.app;

/**
 * Each get() calls providePaginatorScheduler again, since this class holds no scheduler of its
 * own.
 */
public final class RxModule_ProvidePaginatorSchedulerFactory implements uv.b_2 {
  private final RxModule module;

  public RxModule_ProvidePaginatorSchedulerFactory(RxModule module) {
    this.module = module;
  }

  @Override
  public cw.v_2 get() {
    return providePaginatorScheduler(module);
  }

  public static RxModule_ProvidePaginatorSchedulerFactory create(RxModule module) {
    return new RxModule_ProvidePaginatorSchedulerFactory(module);
  }

  /** Proxies {@link RxModule#providePaginatorScheduler()}. */
  public static cw.v_2 providePaginatorScheduler(RxModule instance) {
    return (cw.v_2) uv.d_2.d(instance.providePaginatorScheduler());
  }
}
