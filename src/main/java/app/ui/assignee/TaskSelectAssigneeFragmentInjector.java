/*
 * Stores the given TaskSelectAssigneePresenter in a TaskSelectAssigneeFragment's presenter field,
 * replacing whatever was there. No validation is done, so null is written as given.
 */
package app.ui.assignee;

import com.obvolia.android.ui.card.detail.selectassignee.TaskSelectAssigneeFragment;
import com.obvolia.android.ui.card.detail.selectassignee.TaskSelectAssigneePresenter;

import dagger.MembersInjector;

public abstract class TaskSelectAssigneeFragmentInjector implements MembersInjector<TaskSelectAssigneeFragment> {
  public static void injectPresenter(TaskSelectAssigneeFragment instance,
      TaskSelectAssigneePresenter presenter) {
    instance.presenter = presenter;
  }
}
