package myspace;

import androidx.lifecycle.ViewModelProvider;
import app.injection.MySpaceFragment;

import dagger.MembersInjector;

public abstract class MySpaceFragmentInjector implements MembersInjector<MySpaceFragment> {
  public static void injectViewModelFactory(MySpaceFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
