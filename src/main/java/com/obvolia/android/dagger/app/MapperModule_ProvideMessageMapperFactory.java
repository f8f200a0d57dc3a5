/*
 * Supplies a MessageMapper by calling MapperModule.provideMessageMapper each time get() runs. The
 * factory itself keeps no instance between calls.
 */
package com.obvolia.android.dagger.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.injection4.MessageMapper;

public final class MapperModule_ProvideMessageMapperFactory implements Factory<MessageMapper> {
  private final MapperModule module;

  public MapperModule_ProvideMessageMapperFactory(MapperModule module) {
    this.module = module;
  }

  @Override
  public MessageMapper get() {
    return provideMessageMapper(module);
  }

  public static MapperModule_ProvideMessageMapperFactory create(MapperModule module) {
    return new MapperModule_ProvideMessageMapperFactory(module);
  }

  public static MessageMapper provideMessageMapper(MapperModule module) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException at
    // injection time.
    return Preconditions.checkNotNullFromProvides(module.provideMessageMapper());
  }
}
