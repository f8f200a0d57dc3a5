/*
 * Static helper that writes the given SubTaskSelectAssigneePresenter2 into a
 * SubTaskSelectAssigneeFragment2's presenter field, which must be public because the fragment
 * lives in another package.
 */
package assigneedialog;

import com.obvolia.android.ui.card.detail.selectassignee.dialog.SubTaskSelectAssigneeFragment2;
import com.obvolia.android.ui.card.detail.selectassignee.dialog.SubTaskSelectAssigneePresenter2;

import dagger.MembersInjector;

public abstract class SubTaskSelectAssigneeFragment2Injector implements MembersInjector<SubTaskSelectAssigneeFragment2> {
  public static void injectPresenter(SubTaskSelectAssigneeFragment2 instance, SubTaskSelectAssigneePresenter2 presenter) {
    instance.presenter = presenter;
  }
}
