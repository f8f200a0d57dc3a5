/*
 * Mirrors every call of the profile edit view interface as a queued Moxy command, so the presenter
 * can update the screen regardless of whether a view is attached. Each interface method creates
 * its command, passes it to viewCommands.beforeApply, forwards the call to each attached view, and
 * then calls afterApply. Name fields, skills, organizations and the avatar-loading flag use
 * AddToEndSingleStrategy, so each command type keeps only its latest call for replay. Errors,
 * toasts, keyboard, logout, confirmation and camera actions are one-shot. The progress dialog
 * commands share one tag under a tag-based strategy.
 */
package app.editprofile.binding;

import com.obvolia.android.ui.editprofile.presenter.ProfileEditPresenter;
import com.obvolia.android.ui.editprofile.view.IProfileEditView;
import com.obvolia.android.utils.AddToEndSingleByTagStateStrategy;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Moxy view state: records each call as a command and forwards it to the attached views.
public class ProfileEditViewState
extends MvpViewState
implements IProfileEditView {

/**
 * One-shot, so listeners are wired once per delivery and not again on reattach once the command
 * has been applied.
 */
public class InitFieldListenersCommand
extends ViewCommand {
InitFieldListenersCommand() {
super("initFieldListeners", OneExecutionStateStrategy.class);
}


public void applyTo(IProfileEditView view) {
view.initFieldListeners();
}


@Override
public void apply(MvpView view) {
applyTo((IProfileEditView) view);
}
}


/**
 * Shows an email error identified by an int resource id. It is one-shot, so a rotated view does
 * not keep redisplaying a stale error.
 */
public class ShowEmailErrorCommand
extends ViewCommand {
/**
 * Forwarded as an int without validation, so the view decides how to resolve it.
 */
public final int errorResId;

ShowEmailErrorCommand(int errorResId) {
super("showEmailError", OneExecutionStateStrategy.class);
this.errorResId = errorResId;
}


public void applyTo(IProfileEditView view) {
view.showEmailError(this.errorResId);
}


@Override
public void apply(MvpView view) {
applyTo((IProfileEditView) view);
}
}


/**
 * Show and hide email error are separate one-shot classes. If both are queued while detached,
 * replay runs them in call order, and the error ends hidden when hide came last.
 */
public class HideEmailErrorCommand
extends ViewCommand {
HideEmailErrorCommand() {
super("hideEmailError", OneExecutionStateStrategy.class);
}


public void applyTo(IProfileEditView view) {
view.hideEmailError();
}


@Override
public void apply(MvpView view) {
applyTo((IProfileEditView) view);
}
}


/**
 * A one-shot toast, so the message appears once per call.
 */
public class ShowToastCommand
extends ViewCommand {
public final String message;

ShowToastCommand(String message) {
super("showToast", OneExecutionStateStrategy.class);
this.message = message;
}


public void applyTo(IProfileEditView view) {
view.showToast(this.message);
}


@Override
public void apply(MvpView view) {
applyTo((IProfileEditView) view);
}
}


/**
 * One-shot keyboard dismissal, not repeated for views that attach later.
 */
public class HideKeyboardCommand
extends ViewCommand {
HideKeyboardCommand() {
super("hideKeyboard", OneExecutionStateStrategy.class);
}


public void applyTo(IProfileEditView view) {
view.hideKeyboard();
}


@Override
public void apply(MvpView view) {
applyTo((IProfileEditView) view);
}
}


/**
 * Latest value wins: calling showAvatarLoading(true) and then showAvatarLoading(false) while
 * detached leaves only false queued, so a reattaching view shows no spinner.
 */
public class ShowAvatarLoadingCommand
extends ViewCommand {
public final boolean loading;

ShowAvatarLoadingCommand(boolean loading) {
super("showAvatarLoading", AddToEndSingleStrategy.class);
this.loading = loading;
}


public void applyTo(IProfileEditView view) {
view.showAvatarLoading(this.loading);
}


@Override
public void apply(MvpView view) {
applyTo((IProfileEditView) view);
}
}


/**
 * The message and progress value are forwarded as given; progress has no range check in this code.
 */
public class ShowProgressDialogCommand
extends ViewCommand {
public final String message;

public final int progress;

ShowProgressDialogCommand(String message, int progress) {
// This tag matches HideProgressDialogCommand, while other commands use their method name. This
// lets a tag-keyed strategy group show and hide together.
super("progress_dialog", AddToEndSingleByTagStateStrategy.class);
this.message = message;
this.progress = progress;
}


public void applyTo(IProfileEditView view) {
view.showProgressDialog(this.message, this.progress);
}


@Override
public void apply(MvpView view) {
applyTo((IProfileEditView) view);
}
}


/**
 * Carries the message passed to hide, unchanged.
 */
public class HideProgressDialogCommand
extends ViewCommand {
public final String message;

HideProgressDialogCommand(String message) {
super("progress_dialog", AddToEndSingleByTagStateStrategy.class);
this.message = message;
}


public void applyTo(IProfileEditView view) {
view.hideProgressDialog(this.message);
}


@Override
public void apply(MvpView view) {
applyTo((IProfileEditView) view);
}
}


/**
 * Holds first and last names together with the editable flag as one unit, so a replay restores all
 * three together.
 */
public class SetStaticUserInfoCommand
extends ViewCommand {
public final String firstName;

public final String lastName;

public final boolean editable;

SetStaticUserInfoCommand(String firstName, String lastName, boolean editable) {
// This command has its own class, separate from SetUpdatedUserInfoCommand. Each keeps its own
// latest entry, and both are replayed in queue order.
super("setStaticUserInfo", AddToEndSingleStrategy.class);
this.firstName = firstName;
this.lastName = lastName;
this.editable = editable;
}


public void applyTo(IProfileEditView view) {
view.setStaticUserInfo(this.firstName, this.lastName, this.editable);
}


@Override
public void apply(MvpView view) {
applyTo((IProfileEditView) view);
}
}


/**
 * Bundles the editable fields and the avatar callback so they reach the view in a single call.
 */
public class SetUpdatedUserInfoCommand
extends ViewCommand {
public final String firstName;

public final String lastName;

public final String email;

public final String phone;

/**
 * Stores the callback reference and hands it to every view the command is applied to, including
 * views that attach later.
 */
public final ProfileEditPresenter.AvatarModel callback;

SetUpdatedUserInfoCommand(String firstName, String lastName, String email, String phone, ProfileEditPresenter.AvatarModel callback) {
super("setUpdatedUserInfo", AddToEndSingleStrategy.class);
this.firstName = firstName;
this.lastName = lastName;
this.email = email;
this.phone = phone;
this.callback = callback;
}


public void applyTo(IProfileEditView view) {
view.setUpdatedUserInfo(this.firstName, this.lastName, this.email, this.phone, this.callback);
}


@Override
public void apply(MvpView view) {
applyTo((IProfileEditView) view);
}
}


/**
 * Keeps a raw List reference, not a copy. Any changes made to that list after the call are visible
 * when the command is replayed.
 */
public class SetUserSkillsCommand
extends ViewCommand {
public final List skills;

SetUserSkillsCommand(List skills) {
super("setUserSkills", AddToEndSingleStrategy.class);
this.skills = skills;
}


public void applyTo(IProfileEditView view) {
view.setUserSkills(this.skills);
}


@Override
public void apply(MvpView view) {
applyTo((IProfileEditView) view);
}
}


/**
 * The organizations list is stored by reference, and only the newest call's list is replayed.
 */
public class SetOrganizationsCommand
extends ViewCommand {
public final List organizations;

SetOrganizationsCommand(List organizations) {
super("setOrganizations", AddToEndSingleStrategy.class);
this.organizations = organizations;
}


public void applyTo(IProfileEditView view) {
view.setOrganizations(this.organizations);
}


@Override
public void apply(MvpView view) {
applyTo((IProfileEditView) view);
}
}


/**
 * One-shot, so logout is delivered once and not replayed to views that attach afterwards.
 */
public class LogoutCommand
extends ViewCommand {
LogoutCommand() {
super("logout", OneExecutionStateStrategy.class);
}


public void applyTo(IProfileEditView view) {
view.logout();
}


@Override
public void apply(MvpView view) {
applyTo((IProfileEditView) view);
}
}


/**
 * One-shot, so the subscription error is reported once rather than on every reattach.
 */
public class ShowSubscriptionErrorCommand
extends ViewCommand {
ShowSubscriptionErrorCommand() {
super("showSubscriptionError", OneExecutionStateStrategy.class);
}


public void applyTo(IProfileEditView view) {
view.showSubscriptionError();
}


@Override
public void apply(MvpView view) {
applyTo((IProfileEditView) view);
}
}


/**
 * One-shot confirmation dialog, so it does not reopen after the view is recreated.
 */
public class ShowConfirmationDialogCommand
extends ViewCommand {
ShowConfirmationDialogCommand() {
super("showConfirmationDialog", OneExecutionStateStrategy.class);
}


public void applyTo(IProfileEditView view) {
view.showConfirmationDialog();
}


@Override
public void apply(MvpView view) {
applyTo((IProfileEditView) view);
}
}


/**
 * Asking for camera permission is one-shot, so a reattaching view does not prompt again.
 */
public class OpenCameraPermissionDialogCommand
extends ViewCommand {
OpenCameraPermissionDialogCommand() {
super("openCameraPermissionDialog", OneExecutionStateStrategy.class);
}


public void applyTo(IProfileEditView view) {
view.openCameraPermissionDialog();
}


@Override
public void apply(MvpView view) {
applyTo((IProfileEditView) view);
}
}


/**
 * Opening the camera is one-shot, so replay never relaunches the camera activity.
 */
public class OpenCameraActivityCommand
extends ViewCommand {
OpenCameraActivityCommand() {
super("openCameraActivity", OneExecutionStateStrategy.class);
}


public void applyTo(IProfileEditView view) {
view.openCameraActivity();
}


@Override
public void apply(MvpView view) {
applyTo((IProfileEditView) view);
}
}


/**
 * Removes the email error on attached views; if none are attached, the command waits in the queue.
 */
@Override
public void hideEmailError() {
ProfileEditViewState.HideEmailErrorCommand command = new ProfileEditViewState.HideEmailErrorCommand();
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileEditView view = (IProfileEditView)iterator.next();
view.hideEmailError();
}

viewCommands.afterApply(command);
}


@Override
public void hideKeyboard() {
ProfileEditViewState.HideKeyboardCommand command = new ProfileEditViewState.HideKeyboardCommand();
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileEditView view = (IProfileEditView)iterator.next();
view.hideKeyboard();
}

viewCommands.afterApply(command);
}


/**
 * The message is passed through to the queued command and to each live view alike.
 */
@Override
public void hideProgressDialog(String message) {
ProfileEditViewState.HideProgressDialogCommand command = new ProfileEditViewState.HideProgressDialogCommand(message);
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileEditView view = (IProfileEditView)iterator.next();
view.hideProgressDialog(message);
}

viewCommands.afterApply(command);
}


@Override
public void initFieldListeners() {
ProfileEditViewState.InitFieldListenersCommand command = new ProfileEditViewState.InitFieldListenersCommand();
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileEditView view = (IProfileEditView)iterator.next();
view.initFieldListeners();
}

viewCommands.afterApply(command);
}


@Override
public void logout() {
ProfileEditViewState.LogoutCommand command = new ProfileEditViewState.LogoutCommand();
// Logout is recorded before forwarding and dropped once the attached views have handled it.
viewCommands.beforeApply(command);

// If no view is attached, returning here skips afterApply, so logout stays queued for the next
// view that attaches.
if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileEditView view = (IProfileEditView)iterator.next();
view.logout();
}

viewCommands.afterApply(command);
}


/**
 * Forwarded only to views attached now; if none are attached, it waits to be delivered once.
 */
@Override
public void openCameraActivity() {
ProfileEditViewState.OpenCameraActivityCommand command = new ProfileEditViewState.OpenCameraActivityCommand();
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileEditView view = (IProfileEditView)iterator.next();
view.openCameraActivity();
}

viewCommands.afterApply(command);
}


@Override
public void openCameraPermissionDialog() {
ProfileEditViewState.OpenCameraPermissionDialogCommand command = new ProfileEditViewState.OpenCameraPermissionDialogCommand();
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileEditView view = (IProfileEditView)iterator.next();
view.openCameraPermissionDialog();
}

viewCommands.afterApply(command);
}


/**
 * Replaces any queued organizations command, so a recreated view gets the latest list.
 */
@Override
public void setOrganizations(List organizations) {
ProfileEditViewState.SetOrganizationsCommand command = new ProfileEditViewState.SetOrganizationsCommand(organizations);
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileEditView view = (IProfileEditView)iterator.next();
view.setOrganizations(organizations);
}

viewCommands.afterApply(command);
}


/**
 * Names and the editable flag are forwarded together, keeping the view's editable state consistent
 * with the names shown.
 */
@Override
public void setStaticUserInfo(String firstName, String lastName, boolean editable) {
ProfileEditViewState.SetStaticUserInfoCommand command = new ProfileEditViewState.SetStaticUserInfoCommand(firstName, lastName, editable);
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileEditView view = (IProfileEditView)iterator.next();
view.setStaticUserInfo(firstName, lastName, editable);
}

viewCommands.afterApply(command);
}


/**
 * All five values go into one command, so a replay cannot deliver new names with an old email or
 * phone.
 */
@Override
public void setUpdatedUserInfo(String firstName, String lastName, String email, String phone, ProfileEditPresenter.AvatarModel callback) {
ProfileEditViewState.SetUpdatedUserInfoCommand command = new ProfileEditViewState.SetUpdatedUserInfoCommand(firstName, lastName, email, phone, callback);
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileEditView view = (IProfileEditView)iterator.next();
view.setUpdatedUserInfo(firstName, lastName, email, phone, callback);
}

viewCommands.afterApply(command);
}


/**
 * Latest call wins: setting skills twice while detached leaves only the second list queued.
 */
@Override
public void setUserSkills(List skills) {
ProfileEditViewState.SetUserSkillsCommand command = new ProfileEditViewState.SetUserSkillsCommand(skills);
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileEditView view = (IProfileEditView)iterator.next();
view.setUserSkills(skills);
}

viewCommands.afterApply(command);
}


/**
 * Because the flag persists under AddToEndSingleStrategy, a view that attaches mid-upload is
 * restored to the latest loading state.
 */
@Override
public void showAvatarLoading(boolean loading) {
ProfileEditViewState.ShowAvatarLoadingCommand command = new ProfileEditViewState.ShowAvatarLoadingCommand(loading);
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileEditView view = (IProfileEditView)iterator.next();
view.showAvatarLoading(loading);
}

viewCommands.afterApply(command);
}


@Override
public void showConfirmationDialog() {
ProfileEditViewState.ShowConfirmationDialogCommand command = new ProfileEditViewState.ShowConfirmationDialogCommand();
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileEditView view = (IProfileEditView)iterator.next();
view.showConfirmationDialog();
}

viewCommands.afterApply(command);
}


/**
 * The resource id is copied into the command and also forwarded as is to each attached view.
 */
@Override
public void showEmailError(int errorResId) {
ProfileEditViewState.ShowEmailErrorCommand command = new ProfileEditViewState.ShowEmailErrorCommand(errorResId);
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileEditView view = (IProfileEditView)iterator.next();
view.showEmailError(errorResId);
}

viewCommands.afterApply(command);
}


/**
 * Each call queues a new command built from the current message and progress.
 */
@Override
public void showProgressDialog(String message, int progress) {
ProfileEditViewState.ShowProgressDialogCommand command = new ProfileEditViewState.ShowProgressDialogCommand(message, progress);
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileEditView view = (IProfileEditView)iterator.next();
view.showProgressDialog(message, progress);
}

viewCommands.afterApply(command);
}


/**
 * One-shot, so the subscription error is shown once per call.
 */
@Override
public void showSubscriptionError() {
ProfileEditViewState.ShowSubscriptionErrorCommand command = new ProfileEditViewState.ShowSubscriptionErrorCommand();
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileEditView view = (IProfileEditView)iterator.next();
view.showSubscriptionError();
}

viewCommands.afterApply(command);
}


/**
 * The toast reaches current views now; with no view attached, it is delivered once to the next
 * view.
 */
@Override
public void showToast(String message) {
ProfileEditViewState.ShowToastCommand command = new ProfileEditViewState.ShowToastCommand(message);
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileEditView view = (IProfileEditView)iterator.next();
view.showToast(message);
}

viewCommands.afterApply(command);
}
}
