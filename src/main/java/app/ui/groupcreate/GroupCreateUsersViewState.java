/*
 * Moxy view state for GroupCreateUsersView; it declares no commands of its own.
 */
package app.ui.groupcreate;

import com.obvolia.android.ui.group.create.view.GroupCreateUsersView;

import moxy.viewstate.MvpViewState;

public class GroupCreateUsersViewState extends MvpViewState implements GroupCreateUsersView {
}
