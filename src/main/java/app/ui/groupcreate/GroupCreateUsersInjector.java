/*
 * Two static setters fill the fields of GroupCreateUsersFragment. One assigns its
 * GroupCreateUsersPresenter and the other its SelectUserPresenter. Each is a plain field
 * assignment with no checks, and the two can be called in either order.
 */
package app.ui.groupcreate;

import com.obvolia.android.ui.common.select_user.SelectUserPresenter;
import com.obvolia.android.ui.group.create.presenter.GroupCreateUsersPresenter;
import com.obvolia.android.ui.group.create.view.GroupCreateUsersFragment;

import dagger.MembersInjector;

public abstract class GroupCreateUsersInjector implements MembersInjector {
    public static void injectPresenter(GroupCreateUsersFragment fragment, GroupCreateUsersPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void injectSelectUserPresenter(GroupCreateUsersFragment fragment, SelectUserPresenter presenter) {
        fragment.selectUserPresenter = presenter;
    }
}
