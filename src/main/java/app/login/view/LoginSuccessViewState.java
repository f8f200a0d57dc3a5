/*
 * Empty Moxy view state for ILoginSuccessView: no commands are queued or replayed.
 */
package app.login.view;

import com.obvolia.android.ui.login.view.ILoginSuccessView;

import moxy.viewstate.MvpViewState;

public class LoginSuccessViewState extends MvpViewState<ILoginSuccessView> implements ILoginSuccessView {
}
