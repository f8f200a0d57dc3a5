/*
 * Writes the given ViewModelProvider.Factory straight into the fragment's viewModelFactory field,
 * replacing any earlier value.
 */
package app.cards.myplan;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class ViewModelInjector implements MembersInjector {

  public static void injectFactory(MyPlanFragment instance, ViewModelProvider.Factory factory) {
    instance.viewModelFactory = factory;
  }
}
