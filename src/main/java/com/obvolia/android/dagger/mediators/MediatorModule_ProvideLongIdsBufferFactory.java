/*
 * Supplies the BatchQueue built by MediatorModule.provideLongIdsBuffer to a Dagger graph. create()
 * or the constructor binds the module once. get() then delegates to the static method, which keeps
 * no cache, so each request goes back to the module.
 */
package com.obvolia.android.dagger.mediators;

import batch.BatchQueue;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class MediatorModule_ProvideLongIdsBufferFactory implements Factory<BatchQueue> {
  private final MediatorModule module;

  public MediatorModule_ProvideLongIdsBufferFactory(MediatorModule module) {
    this.module = module;
  }

  @Override
  public BatchQueue get() {
    return provideLongIdsBuffer(module);
  }

  public static MediatorModule_ProvideLongIdsBufferFactory create(MediatorModule module) {
    return new MediatorModule_ProvideLongIdsBufferFactory(module);
  }

  /**
   * The module's result passes through Preconditions.d before it is returned.
   */
  public static BatchQueue provideLongIdsBuffer(MediatorModule instance) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never receive a null queue.
    return Preconditions.checkNotNullFromProvides(instance.provideLongIdsBuffer());
  }
}
