/*
 * Supplies a Cicerone NavigatorHolder by calling NavigationModule.provideNavigationHolder. The
 * factory keeps no instance, so any sharing of the holder depends on the module method or the
 * binding scope.
 */
package com.obvolia.android.dagger.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.terrakok.cicerone.NavigatorHolder;

public final class NavigationModule_ProvideNavigationHolderFactory implements Factory<NavigatorHolder> {
  private final NavigationModule module;

  public NavigationModule_ProvideNavigationHolderFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    return provideNavigationHolder(module);
  }

  public static NavigationModule_ProvideNavigationHolderFactory create(NavigationModule module) {
    return new NavigationModule_ProvideNavigationHolderFactory(module);
  }

  public static NavigatorHolder provideNavigationHolder(NavigationModule module) {
    // A null holder from the module fails fast with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideNavigationHolder());
  }
}
