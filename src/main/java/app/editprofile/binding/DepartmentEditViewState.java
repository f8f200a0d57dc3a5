/*
 * Records department search results for the department edit screen and forwards them to its views.
 * Each setFoundDepartments call wraps the list in a command, lets the command queue register it,
 * passes the list to every attached view, then reports it applied. The queued command is what a
 * view attached later receives.
 */
package app.editprofile.binding;

import com.obvolia.android.ui.editprofile.view.IDepartmentEditView;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class DepartmentEditViewState extends MvpViewState<IDepartmentEditView> implements IDepartmentEditView {

    @Override
    public void setFoundDepartments(List departments) {
        SetFoundDepartmentsCommand setFoundDepartmentsCommand = new SetFoundDepartmentsCommand(departments);
        viewCommands.beforeApply(setFoundDepartmentsCommand);

        // With no view attached, returning here leaves the command queued, so the list is
        // delivered when a view attaches.
        if (hasNotView()) return;

        for (IDepartmentEditView view : views) {
            view.setFoundDepartments(departments);
        }

        viewCommands.afterApply(setFoundDepartmentsCommand);
    }

    public class SetFoundDepartmentsCommand extends ViewCommand<IDepartmentEditView> {

        public final List departments;

        SetFoundDepartmentsCommand(List departments) {
            // Keep-latest strategy: queuing this command removes any earlier
            // SetFoundDepartmentsCommand.
            super("setFoundDepartments", AddToEndSingleStrategy.class);
            this.departments = departments;
        }

        public void applyToView(IDepartmentEditView view) {
            view.setFoundDepartments(departments);
        }

        @Override
        public void apply(IDepartmentEditView view) {
            applyToView(view);
        }

    }

}
