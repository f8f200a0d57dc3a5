/*
 * Stands between the card followers screen's caller and its views, turning each call into a queued
 * command and forwarding it to every attached view. setFollowers and setLoading keep only their
 * newest value in the queue, so a view that attaches later is restored to the current list and
 * loading flag. showToast is delivered once and then dropped.
 */
package app.followers.view;

import com.obvolia.android.ui.card.detail.members.followers.ICardFollowersView;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CardFollowersViewState extends MvpViewState<ICardFollowersView> implements ICardFollowersView {

    @Override
    public void setFollowers(List followers) {
        SetFollowersCommand setFollowersCommand = new SetFollowersCommand(followers);
        viewCommands.beforeApply(setFollowersCommand);

        // Returning here skips afterApply, leaving the command queued for whichever view attaches
        // next.
        if (hasNotView()) return;

        for (ICardFollowersView view : views) {
            view.setFollowers(followers);
        }

        viewCommands.afterApply(setFollowersCommand);
    }

    @Override
    public void setLoading(boolean loading) {
        // With loading set true then false while detached, only the false command remains, so a
        // reattached view receives setLoading(false) alone.
        SetLoadingCommand setLoadingCommand = new SetLoadingCommand(loading);
        viewCommands.beforeApply(setLoadingCommand);

        if (hasNotView()) return;

        for (ICardFollowersView view : views) {
            view.setLoading(loading);
        }

        viewCommands.afterApply(setLoadingCommand);
    }

    @Override
    public void showToast(String message) {
        // Queued even without a view, so the message is not lost; afterApply then removes it, so
        // it is not shown again on a later attach.
        ShowToastCommand showToastCommand = new ShowToastCommand(message);
        viewCommands.beforeApply(showToastCommand);

        if (hasNotView()) return;

        for (ICardFollowersView view : views) {
            view.showToast(message);
        }

        viewCommands.afterApply(showToastCommand);
    }

    public class SetFollowersCommand extends ViewCommand<ICardFollowersView> {

        public final List followers;

        SetFollowersCommand(List followers) {
            super("setFollowers", AddToEndSingleStrategy.class);
            // The list reference is held as given, and replay passes that same object to the view.
            this.followers = followers;
        }

        public void applyToView(ICardFollowersView view) {
            view.setFollowers(followers);
        }

        @Override
        public void apply(ICardFollowersView view) {
            applyToView(view);
        }

    }

    public class SetLoadingCommand extends ViewCommand<ICardFollowersView> {

        public final boolean loading;

        SetLoadingCommand(boolean loading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        public void applyToView(ICardFollowersView view) {
            view.setLoading(loading);
        }

        @Override
        public void apply(ICardFollowersView view) {
            applyToView(view);
        }

    }

    public class ShowToastCommand extends ViewCommand<ICardFollowersView> {

        public final String message;

        ShowToastCommand(String message) {
            // One-execution strategy: the toast command leaves the queue after it has been
            // applied.
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void applyToView(ICardFollowersView view) {
            view.showToast(message);
        }

        @Override
        public void apply(ICardFollowersView view) {
            applyToView(view);
        }

    }

}
