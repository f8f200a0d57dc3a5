/*
 * Moxy view state that stands between callers and the attached IChatsView instances. Each view
 * method wraps its arguments in a ViewCommand and lets the command queue record it through
 * beforeApply. It then forwards the call to every attached view and finally calls afterApply.
 * Commands using AddToEndSingleStrategy keep only their latest value queued, so a newly attached
 * view is brought up to the current state. OneExecutionStateStrategy commands are dropped once
 * delivered.
 */
package chats;

import com.obvolia.android.ui.chats.view.IChatsView;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.ui.tabs.OrgInfo;

public class ChatsViewState extends MvpViewState<IChatsView> implements IChatsView {

    /**
     * ScrollToTop
     **/
    public class ScrollToTopCommand extends ViewCommand<IChatsView> {
        ScrollToTopCommand() {
            super("scrollToTop", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IChatsView mvpView) {
            mvpView.scrollToTop();
        }
    }

    @Override
    public void scrollToTop() {
        // The command is recorded before checking for views, so a call made while no view is
        // attached stays in the queue and is replayed when one attaches.
        ViewCommand<IChatsView> command = new ScrollToTopCommand();
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, which is what leaves a one-shot command queued until a
        // view is present to receive it.
        if (hasNotView()) return;
        for (IChatsView view : views) {
            view.scrollToTop();
        }

        // For this one-shot strategy afterApply removes the command, so scrollToTop is not
        // repeated on the next attach.
        viewCommands.afterApply(command);
    }

    /**
     * SetItems
     **/
    public class SetItemsCommand extends ViewCommand<IChatsView> {
        public final List items;

        SetItemsCommand(List items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(IChatsView mvpView) {
            mvpView.setItems(items);
        }
    }

    @Override
    public void setItems(List items) {
        // The command stores the list reference it was given, so a later replay hands the view
        // that same list object.
        ViewCommand<IChatsView> command = new SetItemsCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (IChatsView view : views) {
            view.setItems(items);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SetOrgLogo
     **/
    public class SetOrgLogoCommand extends ViewCommand<IChatsView> {
        public final OrgInfo logo;

        SetOrgLogoCommand(OrgInfo logo) {
            super("setOrgLogo", AddToEndSingleStrategy.class);
            this.logo = logo;
        }

        @Override
        public void apply(IChatsView mvpView) {
            mvpView.setOrgLogo(logo);
        }
    }

    @Override
    public void setOrgLogo(OrgInfo orgInfo) {
        // Only the most recent org info stays queued, so a view that attaches later gets the last
        // value set.
        ViewCommand<IChatsView> command = new SetOrgLogoCommand(orgInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (IChatsView view : views) {
            view.setOrgLogo(orgInfo);
        }

        viewCommands.afterApply(command);
    }

    /**
     * ShowEmptyList
     **/
    public class ShowEmptyListCommand extends ViewCommand<IChatsView> {
        public final boolean showEmpty;

        ShowEmptyListCommand(boolean showEmpty) {
            super("showEmptyList", AddToEndSingleStrategy.class);
            this.showEmpty = showEmpty;
        }

        @Override
        public void apply(IChatsView mvpView) {
            mvpView.showEmptyList(showEmpty);
        }
    }

    @Override
    public void showEmptyList(boolean showEmpty) {
        // A new call supersedes the previously queued one; for example, calling true and then
        // false leaves only false to replay.
        ViewCommand<IChatsView> command = new ShowEmptyListCommand(showEmpty);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (IChatsView view : views) {
            view.showEmptyList(showEmpty);
        }

        viewCommands.afterApply(command);
    }

    /**
     * ShowTooltip
     **/
    public class ShowTooltipCommand extends ViewCommand<IChatsView> {
        ShowTooltipCommand() {
            super("showTooltip", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(IChatsView mvpView) {
            mvpView.showTooltip();
        }
    }

    @Override
    public void showTooltip() {
        // Like scrollToTop, this is delivered once and is not replayed on a later attach after it
        // has reached a view.
        ViewCommand<IChatsView> command = new ShowTooltipCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;
        for (IChatsView view : views) {
            view.showTooltip();
        }

        viewCommands.afterApply(command);
    }


}
