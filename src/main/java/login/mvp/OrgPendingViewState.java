/*
 * Moxy view state for the pending organization screen with one command: fillOrgInfo is recorded,
 * forwarded to every attached view and then marked applied, or only recorded when no view is
 * attached so it can be replayed later.
 */
package login.mvp;

import com.obvolia.android.ui.login.view.noorg.IOrgPendingView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import app.ui.tabs.OrgInfo;

public class OrgPendingViewState extends MvpViewState<IOrgPendingView> implements IOrgPendingView {

    @Override
    public void fillOrgInfo(OrgInfo orgInfo) {
        FillOrgInfoCommand fillOrgInfoCommand = new FillOrgInfoCommand(orgInfo);

        viewCommands.beforeApply(fillOrgInfoCommand);

        if (hasNotView()) {
            return;
        }

        for (IOrgPendingView iOrgPendingView : views) {
            iOrgPendingView.fillOrgInfo(orgInfo);
        }

        viewCommands.afterApply(fillOrgInfoCommand);
    }

    public class FillOrgInfoCommand extends ViewCommand<IOrgPendingView> {
        public final OrgInfo orgInfo;

        FillOrgInfoCommand(OrgInfo orgInfo) {
            // AddToEndSingleStrategy keeps only the newest OrgInfo, so a view attaching after two
            // fills receives just the second one.
            super("fillOrgInfo", AddToEndSingleStrategy.class);
            this.orgInfo = orgInfo;
        }

        @Override
        public void apply(IOrgPendingView mvpView) {
            mvpView.fillOrgInfo(orgInfo);
        }
    }

}
