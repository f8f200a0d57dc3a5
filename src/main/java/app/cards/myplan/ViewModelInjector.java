package app.cards.myplan;

import androidx.lifecycle.ViewModelProvider;

import tv.a_2;

public abstract class ViewModelInjector implements a_2 {

  /**
   * Writes the fragment's field directly, so that field must stay non-private.
   */
  public static void injectFactory(MyPlanFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
