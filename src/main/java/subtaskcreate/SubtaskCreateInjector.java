/*
 * Dagger members injector for the subtask create fragment: one static method stores the presenter
 * and the other stores the ViewModel factory, each in the fragment field of the same name. Neither
 * call depends on the other.
 */
package subtaskcreate;

import androidx.lifecycle.ViewModelProvider;
import com.obvolia.android.ui.card.detail.subtask.create.SubtaskCreateFragment;
import com.obvolia.android.ui.card.detail.subtask.create.SubtaskCreatePresenter;

import dagger.MembersInjector;

public abstract class SubtaskCreateInjector implements MembersInjector<SubtaskCreateFragment> {
  public static void injectPresenter(SubtaskCreateFragment instance, SubtaskCreatePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectViewModelFactory(SubtaskCreateFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
