package com.obvolia.android.dagger.app;

/**
 * Each get() asks the module for a scheduler anew. Any reuse happens only inside RxModule.
 */
public final class RxModule_ProvideHandlerSchedulerFactory implements uv.b_2 {
  private final RxModule module;

  public RxModule_ProvideHandlerSchedulerFactory(RxModule module) {
    this.module = module;
  }

  @Override
  public cw.v_2 get() {
    return provideHandlerScheduler(module);
  }

  public static RxModule_ProvideHandlerSchedulerFactory create(RxModule module) {
    return new RxModule_ProvideHandlerSchedulerFactory(module);
  }

  /** Proxies {@link RxModule#provideHandlerScheduler()}. */
  public static cw.v_2 provideHandlerScheduler(RxModule instance) {
    return (cw.v_2) uv.d_2.d(instance.provideHandlerScheduler());
  }
}
