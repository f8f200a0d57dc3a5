/*
 * Queues the presenter's calls on the share-selection view as commands and forwards each one to
 * every attached view, so a reattached view receives the last organisation selection and selector
 * request. Both methods register their command with beforeApply and return with it still queued
 * when no view is attached. Otherwise they deliver it and call afterApply. Both commands use the
 * keep-latest strategy per command class, so each method keeps at most one queued call,
 * independent of the other.
 */
package app.share;

import com.obvolia.android.ui.share.selectshare.ISelectShareView;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class SelectShareViewState extends MvpViewState<ISelectShareView> implements ISelectShareView {

    /**
     * The organisation id arrives here as a String, while showOrgSelector takes a Long.
     */
    @Override
    public void setSelectedOrg(String orgId) {
        SetSelectedOrgCommand command = new SetSelectedOrgCommand(orgId);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ISelectShareView view = (ISelectShareView) iterator.next();
            view.setSelectedOrg(orgId);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * A Long that may be null is passed through unchanged; showOrgSelector(1L) then
     * showOrgSelector(null) while detached leaves only the null call queued.
     */
    @Override
    public void showOrgSelector(Long selectedOrg) {
        ShowOrgSelectorCommand command = new ShowOrgSelectorCommand(selectedOrg);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while (iterator.hasNext()) {
            ISelectShareView view = (ISelectShareView) iterator.next();
            view.showOrgSelector(selectedOrg);
        }

        this.viewCommands.afterApply(command);
    }

    public class SetSelectedOrgCommand extends ViewCommand<ISelectShareView> {
        public final String orgId;

        SetSelectedOrgCommand(String orgId) {
            super("setSelectedOrg", AddToEndSingleStrategy.class);
            this.orgId = orgId;
        }

        public void applyTo(ISelectShareView mvpView) {
            mvpView.setSelectedOrg(this.orgId);
        }

        @Override
        public void apply(ISelectShareView mvpView) {
            applyTo(mvpView);
        }
    }

    public class ShowOrgSelectorCommand extends ViewCommand<ISelectShareView> {
        public final Long selectedOrg;

        ShowOrgSelectorCommand(Long selectedOrg) {
            super("showOrgSelector", AddToEndSingleStrategy.class);
            this.selectedOrg = selectedOrg;
        }

        public void applyTo(ISelectShareView mvpView) {
            mvpView.showOrgSelector(this.selectedOrg);
        }

        @Override
        public void apply(ISelectShareView mvpView) {
            applyTo(mvpView);
        }
    }
}
