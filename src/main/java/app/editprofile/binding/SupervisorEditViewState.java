/*
 * Implements ISupervisorEditView as a Moxy view state. setContacts and showProgress each queue a
 * command, forward the call to every attached view if there is one, and then call afterApply. Both
 * commands use AddToEndSingleStrategy, so only the latest call of each kind waits to be replayed
 * to a view that attaches later.
 */
package app.editprofile.binding;

import com.obvolia.android.ui.editprofile.view.ISupervisorEditView;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

@SuppressWarnings("ALL")
public class SupervisorEditViewState extends MvpViewState<ISupervisorEditView> implements ISupervisorEditView {

    @Override
    public void setContacts(List contacts) {
        SetContactsCommand setContactsCommand = new SetContactsCommand(contacts);
        viewCommands.beforeApply(setContactsCommand);

        // The method returns before afterApply when no view is attached; the queued command still
        // replays on attach.
        if (hasNotView()) return;

        for (ISupervisorEditView view : views) {
            view.setContacts(contacts);
        }

        viewCommands.afterApply(setContactsCommand);
    }

    public class SetContactsCommand extends ViewCommand<ISupervisorEditView> {
        public final List contacts;

        SetContactsCommand(List contacts) {
            super("setContacts", AddToEndSingleStrategy.class);
            this.contacts = contacts;
        }

        @Override
        public void apply(ISupervisorEditView mvpView) {
            mvpView.setContacts(contacts);
        }
    }

    /**
     * Example: showProgress(true) followed by showProgress(false) with no view attached leaves one
     * command with visible set to false, so the attaching view receives only showProgress(false).
     */
    @Override
    public void showProgress(boolean show) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(show);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) return;

        for (ISupervisorEditView view : views) {
            view.showProgress(show);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<ISupervisorEditView> {
        public final boolean visible;
        ShowProgressCommand(boolean visible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ISupervisorEditView mvpView) {
            mvpView.showProgress(visible);
        }
    }
}
