/*
 * Keeps the latest job search results for the job edit screen. setFoundJobs queues a command
 * before touching any view, so results arriving while no view is attached are replayed on attach.
 * The add-to-end-single strategy keeps only the newest list and drops older ones.
 */
package app.editprofile.binding;

import com.obvolia.android.ui.editprofile.view.IJobEditView;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class JobEditViewState extends MvpViewState<IJobEditView> implements IJobEditView {

    @Override
    public void setFoundJobs(List jobs) {
        SetFoundJobsCommand setFoundJobsCommand = new SetFoundJobsCommand(jobs);
        viewCommands.beforeApply(setFoundJobsCommand);

        if (hasNotView()) return;

        for (IJobEditView view : views) {
            view.setFoundJobs(jobs);
        }

        viewCommands.afterApply(setFoundJobsCommand);
    }

    public class SetFoundJobsCommand extends ViewCommand<IJobEditView> {

        public final List jobs;

        SetFoundJobsCommand(List jobs) {
            // Replaces any earlier queued job list, so two calls leave just the second one to
            // replay.
            super("setFoundJobs", AddToEndSingleStrategy.class);
            this.jobs = jobs;
        }

        public void applyToView(IJobEditView view) {
            view.setFoundJobs(jobs);
        }

        @Override
        public void apply(IJobEditView view) {
            applyToView(view);
        }

    }

}
