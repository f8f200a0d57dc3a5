/*
 * Static setters that Dagger's generated component calls to fill GroupInviteFragment's two
 * injected fields, the presenter and the user-selection presenter.
 */
package invite;

import com.obvolia.android.ui.common.select_user.SelectUserPresenter;
import com.obvolia.android.ui.groupinvite.GroupInviteFragment;
import com.obvolia.android.ui.groupinvite.GroupInviteFragmentPresenter;

import dagger.MembersInjector;

/**
 * Abstract and holding only static methods, so it is never instantiated itself; callers use the
 * setters directly.
 */
public abstract class GroupInviteFragmentInjector implements MembersInjector<GroupInviteFragment> {
  public static void injectPresenter(GroupInviteFragment instance, GroupInviteFragmentPresenter presenter) {
    // Direct assignment, so a second call replaces the first presenter.
    instance.presenter = presenter;
  }

  public static void injectSelectUserPresenter(GroupInviteFragment instance, SelectUserPresenter selectUserPresenter) {
    instance.selectUserPresenter = selectUserPresenter;
  }
}
