/*
 * Sets RepeatPickerSheet's ViewModelProvider.Factory field from Dagger. The field cannot be
 * private, since this class writes it.
 */
package repeat.picker;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class ViewModelInjector implements MembersInjector<RepeatPickerSheet> {
  public static void injectFactory(RepeatPickerSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
