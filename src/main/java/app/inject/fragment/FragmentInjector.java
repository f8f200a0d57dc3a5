package app.inject.fragment;

import androidx.lifecycle.u0_2;

import tv.a_2;

public abstract class FragmentInjector implements a_2<GroupCreateFragment> {
  public static void injectViewModelFactory(GroupCreateFragment instance,
      u0_2.c_2 viewModelFactory) {
    // GroupCreateFragment.viewModelFactory must stay visible within this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
