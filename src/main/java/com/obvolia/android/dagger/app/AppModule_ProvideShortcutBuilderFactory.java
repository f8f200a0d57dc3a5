/*
 * Supplies a ShortcutsManager by asking the held AppModule for one on every get() call, with no
 * caching in this class; a null from the module makes Preconditions.checkNotNullFromProvides throw
 * NullPointerException.
 */
package com.obvolia.android.dagger.app;

import app.di2.ShortcutsManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideShortcutBuilderFactory implements Factory {
  private final AppModule module;

  public AppModule_ProvideShortcutBuilderFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ShortcutsManager get() {
    return provideShortcutBuilder(module);
  }

  public static AppModule_ProvideShortcutBuilderFactory create(AppModule module) {
    return new AppModule_ProvideShortcutBuilderFactory(module);
  }

  public static ShortcutsManager provideShortcutBuilder(AppModule module) {
    return (ShortcutsManager) Preconditions.checkNotNullFromProvides(module.provideShortcutBuilder());
  }
}
