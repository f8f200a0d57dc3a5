/*
 * Dagger members injector for the chat selection dialog: the static injectPresenter stores the
 * given ChatSelectionPresenter in the dialog's presenter field, without checking it for null.
 */
package selectchatinjection;

import com.obvolia.android.ui.share.selectchat.presenter.ChatSelectionPresenter;
import com.obvolia.android.ui.share.selectchat.view.SelectChatDialogFragment;

import dagger.MembersInjector;

public abstract class SelectChatDialogFragmentMembersInjector implements MembersInjector<SelectChatDialogFragment> {
  public static void injectPresenter(SelectChatDialogFragment instance, ChatSelectionPresenter presenter) {
    instance.presenter = presenter;
  }
}
