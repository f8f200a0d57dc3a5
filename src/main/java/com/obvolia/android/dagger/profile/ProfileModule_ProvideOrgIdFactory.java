/*
 * Exposes the module's organisation id as a binding. get() boxes the primitive long returned by
 * the static provideOrgId into a Long, so it never yields null.
 */
package com.obvolia.android.dagger.profile;

import dagger.internal.Factory;

public final class ProfileModule_ProvideOrgIdFactory implements Factory {
  private final ProfileModule module;

  public ProfileModule_ProvideOrgIdFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public Long get() {
    return provideOrgId(module);
  }

  public static ProfileModule_ProvideOrgIdFactory create(ProfileModule module) {
    return new ProfileModule_ProvideOrgIdFactory(module);
  }

  public static long provideOrgId(ProfileModule instance) {
    return instance.provideOrgId();
  }
}
