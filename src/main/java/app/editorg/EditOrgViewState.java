/*
 * Moxy view state for editing an organisation: each of its four methods wraps its argument in a
 * command, queues it through viewCommands.beforeApply, applies it directly to every attached
 * EditOrgView, then reports afterApply. The queued commands let a view that attaches later replay
 * the org details, the avatar URL and the avatar loading flag. Commands are matched by their
 * string tag, so each constructor's tag must stay distinct within this class.
 */
package app.editorg;

import com.obvolia.android.ui.my.orgedit.EditOrgView;

import app.ui.tabs.OrgInfo;

import java.util.Iterator;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class EditOrgViewState extends MvpViewState implements EditOrgView {

    public class ShowOrgCommand extends ViewCommand {

        public final OrgInfo org;

        ShowOrgCommand(OrgInfo orgInfo) {
            // AddToEndSingleStrategy keeps only the newest showOrg command, so after two calls a
            // reattached view receives just the second OrgInfo.
            super("showOrg", AddToEndSingleStrategy.class);
            this.org = orgInfo;
        }

        public void apply(EditOrgView editOrgView) {
            editOrgView.showOrg(this.org);
        }

        @Override
        public void apply(MvpView view) {
            apply((EditOrgView) view);
        }
    }

    public class UpdateAvatarCommand extends ViewCommand {

        public final String avatarUrl;

        UpdateAvatarCommand(String str) {
            // Avatar updates replace one another in the same way; the URL string is forwarded
            // unchanged to each view.
            super("updateAvatar", AddToEndSingleStrategy.class);
            this.avatarUrl = str;
        }

        public void apply(EditOrgView editOrgView) {
            editOrgView.updateAvatar(this.avatarUrl);
        }

        @Override
        public void apply(MvpView view) {
            apply((EditOrgView) view);
        }
    }

    public class ShowAvatarLoadingCommand extends ViewCommand {
        public final boolean loading;

        ShowAvatarLoadingCommand(boolean loading) {
            // Its own tag keeps the loading flag apart from the avatar command: after
            // showAvatarLoading(true) and then updateAvatar(url), both are replayed, each with its
            // latest value.
            super("showAvatarLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        public void apply(EditOrgView editOrgView) {
            editOrgView.showAvatarLoading(this.loading);
        }

        @Override
        public void apply(MvpView view) {
            apply((EditOrgView) view);
        }
    }

    public class ShowToastCommand extends ViewCommand {

        public final String message;

        ShowToastCommand(String s) {
            // Toasts run once and are then removed, so a message is not shown again when a view
            // reattaches.
            super("showToast", OneExecutionStateStrategy.class);
            this.message = s;
        }

        public void apply(EditOrgView editOrgView) {
            editOrgView.showToast(this.message);
        }

        @Override
        public void apply(MvpView view) {
            apply((EditOrgView) view);
        }
    }

    @Override
    public void showAvatarLoading(boolean loading) {
        ShowAvatarLoadingCommand showAvatarLoadingCommand = new ShowAvatarLoadingCommand(loading);
        viewCommands.beforeApply(showAvatarLoadingCommand);
        // Without an attached view the command remains queued and afterApply is not called; it is
        // applied on the next attach.
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((EditOrgView) it.next()).showAvatarLoading(loading);
        }
        viewCommands.afterApply(showAvatarLoadingCommand);
    }

    @Override
    public void showOrg(OrgInfo orgInfo) {
        ShowOrgCommand showOrgCommand = new ShowOrgCommand(orgInfo);
        viewCommands.beforeApply(showOrgCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((EditOrgView) it.next()).showOrg(orgInfo);
        }
        viewCommands.afterApply(showOrgCommand);
    }

    @Override
    public void showToast(String str) {
        ShowToastCommand showToastCommand = new ShowToastCommand(str);
        viewCommands.beforeApply(showToastCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((EditOrgView) it.next()).showToast(str);
        }
        viewCommands.afterApply(showToastCommand);
    }

    @Override
    public void updateAvatar(String str) {
        UpdateAvatarCommand updateAvatarCommand = new UpdateAvatarCommand(str);
        viewCommands.beforeApply(updateAvatarCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = views.iterator();
        while (it.hasNext()) {
            ((EditOrgView) it.next()).updateAvatar(str);
        }
        viewCommands.afterApply(updateAvatarCommand);
    }
}
