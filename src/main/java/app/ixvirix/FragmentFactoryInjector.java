package app.ixvirix;

import androidx.lifecycle.ViewModelProvider;

import tv.a_2;

public abstract class FragmentFactoryInjector implements a_2 {

  /**
   * Writes the fragment's field directly, so that field must stay non-private.
   */
  public static void injectFactory(ExecutionPickerSheet instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
