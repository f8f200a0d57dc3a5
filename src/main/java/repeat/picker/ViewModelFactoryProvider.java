/*
 * Dagger factory for RepeatViewModel with no dependencies. create() always returns one shared
 * factory, while get() builds a new view model on each call.
 */
package repeat.picker;

import dagger.internal.Factory;

public final class ViewModelFactoryProvider implements Factory<RepeatViewModel> {
  @Override
  public RepeatViewModel get() {
    return newInstance();
  }

  public static ViewModelFactoryProvider create() {
    return InstanceHolder.getInstance();
  }

  public static RepeatViewModel newInstance() {
    return new RepeatViewModel();
  }

  /**
   * INSTANCE is set when this holder class is first initialized, on the first getInstance call.
   */
  private abstract static class InstanceHolder {
    private static final ViewModelFactoryProvider INSTANCE = new ViewModelFactoryProvider();

    static ViewModelFactoryProvider getInstance() {
      return INSTANCE;
    }
  }
}
