package repeat.picker;

import androidx.lifecycle.u0_2;

import tv.a_2;

public abstract class ViewModelInjector implements a_2<RepeatPickerSheet> {
  public static void injectFactory(RepeatPickerSheet instance,
      u0_2.c_2 viewModelFactory) {
    // RepeatPickerSheet.viewModelFactory must be at least package-visible for this assignment.
    instance.viewModelFactory = viewModelFactory;
  }
}
