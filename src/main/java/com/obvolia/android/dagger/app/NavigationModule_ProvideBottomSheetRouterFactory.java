/*
 * Supplies the ModalSheetController that the module names provideBottomSheetRouter. Each call to
 * get() asks NavigationModule again.
 */
package com.obvolia.android.dagger.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.navigation2.ModalSheetController;

public final class NavigationModule_ProvideBottomSheetRouterFactory implements Factory<ModalSheetController> {
  private final NavigationModule module;

  public NavigationModule_ProvideBottomSheetRouterFactory(NavigationModule module) {
    this.module = module;
  }

  @Override
  public ModalSheetController get() {
    // Goes through the static helper so that the factory path and the direct path apply the same
    // null check.
    return provideBottomSheetRouter(module);
  }

  public static NavigationModule_ProvideBottomSheetRouterFactory create(NavigationModule module) {
    return new NavigationModule_ProvideBottomSheetRouterFactory(module);
  }

  public static ModalSheetController provideBottomSheetRouter(NavigationModule module) {
    // A null controller from the module raises a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideBottomSheetRouter());
  }
}
