/*
 * Supplies the BatchQueue that MediatorModule.provideBoardTaskBuffer builds to a Dagger graph that
 * requests it through get(). The factory keeps only the module and stores no result, so every
 * get() calls the module method again.
 */
package com.obvolia.android.dagger.mediators;

import batch.BatchQueue;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class MediatorModule_ProvideBoardTaskBufferFactory implements Factory<BatchQueue> {
  private final MediatorModule module;

  public MediatorModule_ProvideBoardTaskBufferFactory(MediatorModule module) {
    this.module = module;
  }

  @Override
  public BatchQueue get() {
    return provideBoardTaskBuffer(module);
  }

  public static MediatorModule_ProvideBoardTaskBufferFactory create(MediatorModule module) {
    return new MediatorModule_ProvideBoardTaskBufferFactory(module);
  }

  public static BatchQueue provideBoardTaskBuffer(MediatorModule instance) {
    // A null from the module is rejected here with a NullPointerException rather than handed to
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideBoardTaskBuffer());
  }
}
