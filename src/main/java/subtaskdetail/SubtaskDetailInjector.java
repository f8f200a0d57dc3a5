/*
 * Dagger members injector for the subtask detail fragment: three static methods store the link
 * presenter, the subtask detail presenter and the ViewModel factory in the fragment's fields. Each
 * call sets exactly one field and reads nothing, so they can run in any order.
 */
package subtaskdetail;

import androidx.lifecycle.ViewModelProvider;
import com.obvolia.android.ui.card.detail.subtask.detail.SubtaskDetailFragment;
import com.obvolia.android.ui.card.detail.subtask.detail.SubtaskDetailPresenter;
import com.obvolia.android.ui.link.presenter.LinkPresenter;

import dagger.MembersInjector;

public abstract class SubtaskDetailInjector implements MembersInjector<SubtaskDetailFragment> {
  public static void injectLinkPresenter(SubtaskDetailFragment instance, LinkPresenter linkPresenter) {
    instance.linkPresenter = linkPresenter;
  }

  public static void injectPresenter(SubtaskDetailFragment instance, SubtaskDetailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectViewModelFactory(SubtaskDetailFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
