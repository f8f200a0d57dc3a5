/*
 * Exposes the module's user id as a nullable Long binding. The value passes through with no null
 * check, so get() may return null and callers must handle that case.
 */
package com.obvolia.android.dagger.profile;

import org.jetbrains.annotations.Nullable;

import dagger.internal.Factory;

public final class ProfileModule_ProvideUserIdFactory implements Factory {
  private final ProfileModule module;

  public ProfileModule_ProvideUserIdFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  @Nullable
  public Long get() {
    return provideUserId(module);
  }

  public static ProfileModule_ProvideUserIdFactory create(ProfileModule module) {
    return new ProfileModule_ProvideUserIdFactory(module);
  }

  @Nullable
  public static Long provideUserId(ProfileModule instance) {
    return instance.provideUserId();
  }
}
