/*
 * Mirrors every call of the profile administration view interface as a queued command, so a
 * presenter can drive the screen whether or not a view is attached. Each interface method builds
 * its command, passes it to viewCommands.beforeApply, forwards the call to every attached view,
 * and then calls afterApply. The strategy class given to each command decides what stays queued
 * for views that attach later. Setter commands keep only the newest value of their own type, while
 * the keyboard, toast, listener and confirmation commands are one-shot. The two progress commands
 * share a single tag and use a tag-based strategy.
 */
package app.editprofile.binding;

import com.obvolia.android.models.db.UserModel;
import com.obvolia.android.models.ui.OrganizationUiModel;
import com.obvolia.android.ui.editprofile.view.IProfileAdministrateView;
import com.obvolia.android.utils.AddToEndSingleByTagStateStrategy;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Moxy view state: records each call as a command and forwards it to the attached views.
public class ProfileAdministrateViewState
extends MvpViewState
implements IProfileAdministrateView {

/**
 * Asks the view to wire up its field listeners. Because the command is one-shot, a view that
 * attaches later only receives it if the call happened while no view was attached and it was still
 * queued.
 */
public class InitFieldListenersCommand
extends ViewCommand {
InitFieldListenersCommand() {
super("initFieldListeners", OneExecutionStateStrategy.class);
}


public void applyTo(IProfileAdministrateView view) {
view.initFieldListeners();
}


/**
 * Moxy replays queued commands through this untyped entry point. The cast assumes each attached
 * view implements the administration view interface; otherwise it throws ClassCastException.
 */
@Override
public void apply(MvpView view) {
applyTo((IProfileAdministrateView) view);
}
}


/**
 * With AddToEndSingleStrategy, a new call drops any earlier queued command of this class and
 * appends itself. A reattaching view therefore gets only the latest organization.
 */
public class SetOrganizationCommand
extends ViewCommand {
/**
 * Holds the reference that was passed in rather than a copy, so a replay hands views that same
 * object.
 */
public final OrganizationUiModel organization;

SetOrganizationCommand(OrganizationUiModel organization) {
super("setOrganization", AddToEndSingleStrategy.class);
this.organization = organization;
}


public void applyTo(IProfileAdministrateView view) {
view.setOrganization(this.organization);
}


@Override
public void apply(MvpView view) {
applyTo((IProfileAdministrateView) view);
}
}


/**
 * Uses the same replace-and-append rule, keyed on this class. If setUser is called twice while
 * detached, only the second user is replayed.
 */
public class SetUserCommand
extends ViewCommand {
public final UserModel user;

SetUserCommand(UserModel user) {
super("setUser", AddToEndSingleStrategy.class);
this.user = user;
}


public void applyTo(IProfileAdministrateView view) {
view.setUser(this.user);
}


@Override
public void apply(MvpView view) {
applyTo((IProfileAdministrateView) view);
}
}


/**
 * Department text is stored exactly as given, including null, and a later call replaces it in the
 * queue.
 */
public class SetDepartmentCommand
extends ViewCommand {
public final String department;

SetDepartmentCommand(String department) {
super("setDepartment", AddToEndSingleStrategy.class);
this.department = department;
}


public void applyTo(IProfileAdministrateView view) {
view.setDepartment(this.department);
}


@Override
public void apply(MvpView view) {
applyTo((IProfileAdministrateView) view);
}
}


/**
 * The job string follows the same latest-value-wins rule as the department.
 */
public class SetJobCommand
extends ViewCommand {
public final String job;

SetJobCommand(String job) {
super("setJob", AddToEndSingleStrategy.class);
this.job = job;
}


public void applyTo(IProfileAdministrateView view) {
view.setJob(this.job);
}


@Override
public void apply(MvpView view) {
applyTo((IProfileAdministrateView) view);
}
}


/**
 * The email string is stored unchanged and replayed only in its newest form.
 */
public class SetEmailCommand
extends ViewCommand {
public final String email;

SetEmailCommand(String email) {
super("setEmail", AddToEndSingleStrategy.class);
this.email = email;
}


public void applyTo(IProfileAdministrateView view) {
view.setEmail(this.email);
}


@Override
public void apply(MvpView view) {
applyTo((IProfileAdministrateView) view);
}
}


/**
 * Although the supervisor is also a user model, this is a different command class. Queuing a
 * supervisor therefore does not displace a queued SetUserCommand, and both are replayed.
 */
public class SetSupervisorCommand
extends ViewCommand {
public final UserModel supervisor;

SetSupervisorCommand(UserModel supervisor) {
super("setSupervisor", AddToEndSingleStrategy.class);
this.supervisor = supervisor;
}


public void applyTo(IProfileAdministrateView view) {
view.setSupervisor(this.supervisor);
}


@Override
public void apply(MvpView view) {
applyTo((IProfileAdministrateView) view);
}
}


/**
 * Carries a message and a progress int. The int is forwarded without any range check, so what a
 * value such as 150 means is left to the view.
 */
public class ShowProgressDialogCommand
extends ViewCommand {
public final String message;

public final int progress;

ShowProgressDialogCommand(String message, int progress) {
// This tag is the same string that HideProgressDialogCommand uses, whereas the other commands use
// their method name. A tag-keyed strategy can therefore handle show and hide calls as one group.
super("progress_dialog", AddToEndSingleByTagStateStrategy.class);
this.message = message;
this.progress = progress;
}


public void applyTo(IProfileAdministrateView view) {
view.showProgressDialog(this.message, this.progress);
}


@Override
public void apply(MvpView view) {
applyTo((IProfileAdministrateView) view);
}
}


/**
 * The hide command also carries a message, which is forwarded to the view unchanged.
 */
public class HideProgressDialogCommand
extends ViewCommand {
public final String message;

HideProgressDialogCommand(String message) {
super("progress_dialog", AddToEndSingleByTagStateStrategy.class);
this.message = message;
}


public void applyTo(IProfileAdministrateView view) {
view.hideProgressDialog(this.message);
}


@Override
public void apply(MvpView view) {
applyTo((IProfileAdministrateView) view);
}
}


/**
 * One-shot: the command is removed from the queue after delivery, so a view that attaches
 * afterwards does not hide its keyboard again.
 */
public class HideKeyboardCommand
extends ViewCommand {
HideKeyboardCommand() {
super("hideKeyboard", OneExecutionStateStrategy.class);
}


public void applyTo(IProfileAdministrateView view) {
view.hideKeyboard();
}


@Override
public void apply(MvpView view) {
applyTo((IProfileAdministrateView) view);
}
}


/**
 * One-shot, so each toast is shown once and is not shown again when a view reattaches.
 */
public class ShowToastCommand
extends ViewCommand {
public final String message;

ShowToastCommand(String message) {
super("showToast", OneExecutionStateStrategy.class);
this.message = message;
}


public void applyTo(IProfileAdministrateView view) {
view.showToast(this.message);
}


@Override
public void apply(MvpView view) {
applyTo((IProfileAdministrateView) view);
}
}


/**
 * One-shot confirmation prompt. Keeping it queued would reopen the dialog on every reattach.
 */
public class ShowConfirmationDialogCommand
extends ViewCommand {
ShowConfirmationDialogCommand() {
super("showConfirmationDialog", OneExecutionStateStrategy.class);
}


public void applyTo(IProfileAdministrateView view) {
view.showConfirmationDialog();
}


@Override
public void apply(MvpView view) {
applyTo((IProfileAdministrateView) view);
}
}


/**
 * Every method below follows the same order: record the command, forward the call to each attached
 * view, then let the strategy settle the queue.
 */
@Override
public void hideKeyboard() {
ProfileAdministrateViewState.HideKeyboardCommand command = new ProfileAdministrateViewState.HideKeyboardCommand();
// The command is queued before forwarding, so a call made while no view is attached is still kept
// for replay.
viewCommands.beforeApply(command);

// With no view attached, the method returns before afterApply. A one-shot command then stays
// queued and is delivered when a view attaches.
if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileAdministrateView view = (IProfileAdministrateView)iterator.next();
view.hideKeyboard();
}

// Under OneExecutionStateStrategy this removes the command now that the views have run it. Under
// AddToEndSingleStrategy the entry stays queued.
viewCommands.afterApply(command);
}


@Override
public void hideProgressDialog(String message) {
// The same message goes into the queued command and to each live view, so a replay matches what
// live views saw.
ProfileAdministrateViewState.HideProgressDialogCommand command = new ProfileAdministrateViewState.HideProgressDialogCommand(message);
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileAdministrateView view = (IProfileAdministrateView)iterator.next();
view.hideProgressDialog(message);
}

viewCommands.afterApply(command);
}


@Override
public void initFieldListeners() {
ProfileAdministrateViewState.InitFieldListenersCommand command = new ProfileAdministrateViewState.InitFieldListenersCommand();
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileAdministrateView view = (IProfileAdministrateView)iterator.next();
view.initFieldListeners();
}

viewCommands.afterApply(command);
}


/**
 * The queued department command survives afterApply, so a recreated view gets the department back.
 */
@Override
public void setDepartment(String department) {
ProfileAdministrateViewState.SetDepartmentCommand command = new ProfileAdministrateViewState.SetDepartmentCommand(department);
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileAdministrateView view = (IProfileAdministrateView)iterator.next();
view.setDepartment(department);
}

viewCommands.afterApply(command);
}


@Override
public void setEmail(String email) {
ProfileAdministrateViewState.SetEmailCommand command = new ProfileAdministrateViewState.SetEmailCommand(email);
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileAdministrateView view = (IProfileAdministrateView)iterator.next();
view.setEmail(email);
}

viewCommands.afterApply(command);
}


@Override
public void setJob(String job) {
ProfileAdministrateViewState.SetJobCommand command = new ProfileAdministrateViewState.SetJobCommand(job);
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileAdministrateView view = (IProfileAdministrateView)iterator.next();
view.setJob(job);
}

viewCommands.afterApply(command);
}


/**
 * Calling this with organization A and then B leaves only B's command in the queue.
 */
@Override
public void setOrganization(OrganizationUiModel organization) {
ProfileAdministrateViewState.SetOrganizationCommand command = new ProfileAdministrateViewState.SetOrganizationCommand(organization);
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileAdministrateView view = (IProfileAdministrateView)iterator.next();
view.setOrganization(organization);
}

viewCommands.afterApply(command);
}


@Override
public void setSupervisor(UserModel supervisor) {
ProfileAdministrateViewState.SetSupervisorCommand command = new ProfileAdministrateViewState.SetSupervisorCommand(supervisor);
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileAdministrateView view = (IProfileAdministrateView)iterator.next();
view.setSupervisor(supervisor);
}

viewCommands.afterApply(command);
}


/**
 * The user is forwarded as the same reference to every attached view, in iteration order.
 */
@Override
public void setUser(UserModel user) {
ProfileAdministrateViewState.SetUserCommand command = new ProfileAdministrateViewState.SetUserCommand(user);
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileAdministrateView view = (IProfileAdministrateView)iterator.next();
view.setUser(user);
}

viewCommands.afterApply(command);
}


@Override
public void showConfirmationDialog() {
ProfileAdministrateViewState.ShowConfirmationDialogCommand command = new ProfileAdministrateViewState.ShowConfirmationDialogCommand();
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileAdministrateView view = (IProfileAdministrateView)iterator.next();
view.showConfirmationDialog();
}

viewCommands.afterApply(command);
}


/**
 * Each call builds a fresh command, so successive updates such as progress 20 and then 60 reach
 * attached views in that order.
 */
@Override
public void showProgressDialog(String message, int progress) {
ProfileAdministrateViewState.ShowProgressDialogCommand command = new ProfileAdministrateViewState.ShowProgressDialogCommand(message, progress);
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileAdministrateView view = (IProfileAdministrateView)iterator.next();
view.showProgressDialog(message, progress);
}

viewCommands.afterApply(command);
}


/**
 * The toast reaches views attached now; if none are attached, it waits in the queue for the first
 * view.
 */
@Override
public void showToast(String message) {
ProfileAdministrateViewState.ShowToastCommand command = new ProfileAdministrateViewState.ShowToastCommand(message);
viewCommands.beforeApply(command);

if (hasNotView()) { return; }                for (Iterator iterator = views.iterator(); iterator.hasNext(); ) {
IProfileAdministrateView view = (IProfileAdministrateView)iterator.next();
view.showToast(message);
}

viewCommands.afterApply(command);
}
}
