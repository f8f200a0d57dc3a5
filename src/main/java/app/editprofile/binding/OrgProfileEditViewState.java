/*
 * Mirrors each call on the organization profile edit view interface into a queue of replayable
 * commands, then forwards the call to all attached views. Every method follows the same order:
 * build a command, hand it to viewCommands.beforeApply so the command's strategy can place it in
 * the queue, return early if no view is attached, otherwise call each view and finally afterApply.
 * The field setters and setOrganization keep only their latest value for replay. The keyboard,
 * listener, confirmation and toast calls run once, and the two progress dialog calls share one tag
 * and a project strategy.
 */
package app.editprofile.binding;

import com.obvolia.android.models.ui.OrganizationUiModel;
import com.obvolia.android.ui.editprofile.view.IOrgProfileEditView;
import com.obvolia.android.utils.AddToEndSingleByTagStateStrategy;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OrgProfileEditViewState extends MvpViewState<IOrgProfileEditView> implements IOrgProfileEditView {

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        // Queued before the view check, so a hide request made while no view is attached is
        // delivered once a view attaches.
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for (IOrgProfileEditView view : views) {
            view.hideKeyboard();
        }

        // After it runs, the one-execution strategy drops the command, so recreating the view does
        // not hide the keyboard a second time.
        viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override
    public void hideProgressDialog(String message) {
        // The message travels with the hide request, so the view receives it whenever the command
        // is applied, now or on replay.
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand(message);
        viewCommands.beforeApply(hideProgressDialogCommand);

        if (hasNotView()) return;

        for (IOrgProfileEditView view : views) {
            view.hideProgressDialog(message);
        }

        viewCommands.afterApply(hideProgressDialogCommand);
    }

    @Override
    public void initFieldListeners() {
        InitFieldListenersCommand initFieldListenersCommand = new InitFieldListenersCommand();
        // One-execution: once applied and removed, the command is gone, so a view attached
        // afterwards receives no listener setup from this queue.
        viewCommands.beforeApply(initFieldListenersCommand);

        if (hasNotView()) return;

        for (IOrgProfileEditView view : views) {
            view.initFieldListeners();
        }

        viewCommands.afterApply(initFieldListenersCommand);
    }

    @Override
    public void setDepartment(String department) {
        SetDepartmentCommand setDepartmentCommand = new SetDepartmentCommand(department);
        // Same-class commands replace each other, e.g. setDepartment("Sales") then
        // setDepartment("Support") while detached leaves only the Support command to replay.
        viewCommands.beforeApply(setDepartmentCommand);

        if (hasNotView()) return;

        for (IOrgProfileEditView view : views) {
            view.setDepartment(department);
        }

        viewCommands.afterApply(setDepartmentCommand);
    }

    @Override
    public void setEmail(String email) {
        // Like the other field setters, only the newest email survives in the queue for replay.
        SetEmailCommand setEmailCommand = new SetEmailCommand(email);
        viewCommands.beforeApply(setEmailCommand);

        if (hasNotView()) return;

        for (IOrgProfileEditView view : views) {
            view.setEmail(email);
        }

        viewCommands.afterApply(setEmailCommand);
    }

    @Override
    public void setJob(String job) {
        // A later setJob replaces this command, so a reattached view shows the last job passed in.
        SetJobCommand setJobCommand = new SetJobCommand(job);
        viewCommands.beforeApply(setJobCommand);

        if (hasNotView()) return;

        for (IOrgProfileEditView view : views) {
            view.setJob(job);
        }

        viewCommands.afterApply(setJobCommand);
    }

    @Override
    public void setOrganization(OrganizationUiModel organization) {
        // The organization model is queued by reference and replayed to each newly attached view
        // until another setOrganization replaces it.
        SetOrganizationCommand setOrganizationCommand = new SetOrganizationCommand(organization);
        viewCommands.beforeApply(setOrganizationCommand);

        if (hasNotView()) return;

        for (IOrgProfileEditView view : views) {
            view.setOrganization(organization);
        }

        viewCommands.afterApply(setOrganizationCommand);
    }

    @Override
    public void setSupervisor(String supervisor) {
        // Same keep-latest queuing as the other field setters; a null supervisor is stored and
        // passed on unchanged.
        SetSupervisorCommand setSupervisorCommand = new SetSupervisorCommand(supervisor);
        viewCommands.beforeApply(setSupervisorCommand);

        if (hasNotView()) return;

        for (IOrgProfileEditView view : views) {
            view.setSupervisor(supervisor);
        }

        viewCommands.afterApply(setSupervisorCommand);
    }

    @Override
    public void showConfirmationDialog() {
        // The confirmation dialog request is shown once; it is not shown again when the view is
        // recreated after being applied.
        ShowConfirmationDialogCommand showConfirmationDialogCommand = new ShowConfirmationDialogCommand();
        viewCommands.beforeApply(showConfirmationDialogCommand);

        if (hasNotView()) return;

        for (IOrgProfileEditView view : views) {
            view.showConfirmationDialog();
        }

        viewCommands.afterApply(showConfirmationDialogCommand);
    }

    @Override
    public void showProgressDialog(String message, int progress) {
        // Message and progress are captured together in one command, so replay restores both
        // values at once.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message, progress);
        viewCommands.beforeApply(showProgressDialogCommand);

        if (hasNotView()) return;

        for (IOrgProfileEditView view : views) {
            view.showProgressDialog(message, progress);
        }

        viewCommands.afterApply(showProgressDialogCommand);
    }

    @Override
    public void showToast(String message) {
        // Uses ShowOrgToastCommand; a toast requested while detached waits in the queue, is shown
        // on the next attach, then removed.
        ShowOrgToastCommand showToastCommand = new ShowOrgToastCommand(message);
        viewCommands.beforeApply(showToastCommand);

        if (hasNotView()) return;

        for (IOrgProfileEditView view : views) {
            view.showToast(message);
        }

        viewCommands.afterApply(showToastCommand);
    }

    /**
     * Carries no data; the tag is the method name and the command runs a single time.
     */
    public class HideKeyboardCommand extends ViewCommand<IOrgProfileEditView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        public void applyToView(IOrgProfileEditView view) {
            view.hideKeyboard();
        }

        /**
         * apply is what the queue invokes on replay; it simply delegates to applyToView, as every
         * command in this class does.
         */
        @Override
        public void apply(IOrgProfileEditView view) {
            applyToView(view);
        }

    }

    public class HideProgressDialogCommand extends ViewCommand<IOrgProfileEditView> {

        public final String message;

        HideProgressDialogCommand(String message) {
            // The progress_dialog tag is shared with ShowProgressDialogCommand, and both use the
            // same by-tag strategy, so that strategy can treat show and hide as one group.
            super("progress_dialog", AddToEndSingleByTagStateStrategy.class);
            this.message = message;
        }

        public void applyToView(IOrgProfileEditView view) {
            view.hideProgressDialog(message);
        }

        @Override
        public void apply(IOrgProfileEditView view) {
            applyToView(view);
        }

    }

    public class InitFieldListenersCommand extends ViewCommand<IOrgProfileEditView> {

        InitFieldListenersCommand() {
            // Tagged by method name and run once, like hideKeyboard.
            super("initFieldListeners", OneExecutionStateStrategy.class);
        }

        public void applyToView(IOrgProfileEditView view) {
            view.initFieldListeners();
        }

        @Override
        public void apply(IOrgProfileEditView view) {
            applyToView(view);
        }

    }

    public class SetDepartmentCommand extends ViewCommand<IOrgProfileEditView> {

        public final String department;

        SetDepartmentCommand(String department) {
            // Keep-latest strategy: queuing this command removes any earlier SetDepartmentCommand.
            super("setDepartment", AddToEndSingleStrategy.class);
            this.department = department;
        }

        public void applyToView(IOrgProfileEditView view) {
            view.setDepartment(department);
        }

        @Override
        public void apply(IOrgProfileEditView view) {
            applyToView(view);
        }

    }

    public class SetEmailCommand extends ViewCommand<IOrgProfileEditView> {

        /**
         * Email value that applyToView passes to the view; it is whatever the caller passed,
         * including null.
         */
        public final String email;

        SetEmailCommand(String email) {
            super("setEmail", AddToEndSingleStrategy.class);
            this.email = email;
        }

        public void applyToView(IOrgProfileEditView view) {
            view.setEmail(email);
        }

        @Override
        public void apply(IOrgProfileEditView view) {
            applyToView(view);
        }

    }

    public class SetJobCommand extends ViewCommand<IOrgProfileEditView> {

        public final String job;

        SetJobCommand(String job) {
            super("setJob", AddToEndSingleStrategy.class);
            this.job = job;
        }

        public void applyToView(IOrgProfileEditView view) {
            view.setJob(job);
        }

        @Override
        public void apply(IOrgProfileEditView view) {
            applyToView(view);
        }

    }

    public class SetOrganizationCommand extends ViewCommand<IOrgProfileEditView> {

        public final OrganizationUiModel organization;

        SetOrganizationCommand(OrganizationUiModel organization) {
            // Keep-latest by command class, so at most one organization is waiting for replay.
            super("setOrganization", AddToEndSingleStrategy.class);
            this.organization = organization;
        }

        public void applyToView(IOrgProfileEditView view) {
            view.setOrganization(organization);
        }

        @Override
        public void apply(IOrgProfileEditView view) {
            applyToView(view);
        }

    }

    public class SetSupervisorCommand extends ViewCommand<IOrgProfileEditView> {

        public final String supervisor;

        SetSupervisorCommand(String supervisor) {
            super("setSupervisor", AddToEndSingleStrategy.class);
            this.supervisor = supervisor;
        }

        public void applyToView(IOrgProfileEditView view) {
            view.setSupervisor(supervisor);
        }

        @Override
        public void apply(IOrgProfileEditView view) {
            applyToView(view);
        }

    }

    public class ShowConfirmationDialogCommand extends ViewCommand<IOrgProfileEditView> {

        ShowConfirmationDialogCommand() {
            // One-execution strategy, so the dialog is not shown again on replay after it has been
            // applied.
            super("showConfirmationDialog", OneExecutionStateStrategy.class);
        }

        public void applyToView(IOrgProfileEditView view) {
            view.showConfirmationDialog();
        }

        @Override
        public void apply(IOrgProfileEditView view) {
            applyToView(view);
        }

    }

    public class ShowProgressDialogCommand extends ViewCommand<IOrgProfileEditView> {

        public final String message;
        public final int progress;

        ShowProgressDialogCommand(String message, int progress) {
            // Same tag and strategy as HideProgressDialogCommand, tying the show and hide requests
            // together.
            super("progress_dialog", AddToEndSingleByTagStateStrategy.class);
            this.message = message;
            this.progress = progress;
        }

        public void applyToView(IOrgProfileEditView view) {
            view.showProgressDialog(message, progress);
        }

        @Override
        public void apply(IOrgProfileEditView view) {
            applyToView(view);
        }

    }

    public class ShowOrgToastCommand extends ViewCommand<IOrgProfileEditView> {

        public final String message;

        ShowOrgToastCommand(String message) {
            // The tag matches the method name showToast; the class is named ShowOrgToastCommand
            // but replays the same call.
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void applyToView(IOrgProfileEditView view) {
            view.showToast(message);
        }

        @Override
        public void apply(IOrgProfileEditView view) {
            applyToView(view);
        }

    }

}
