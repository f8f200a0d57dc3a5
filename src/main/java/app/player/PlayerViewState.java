/*
 * Moxy view state for the player fragment, which queues commands and forwards them to every
 * attached view. The release command uses the one-execution strategy, so it runs only once. The UI
 * toggle keeps only its latest value, which is replayed whenever a view attaches.
 */
package app.player;

import com.obvolia.android.ui.videoplayer.PlayerView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PlayerViewState extends MvpViewState<PlayerView> implements PlayerView {

    public class ReleasePlayerCommand extends ViewCommand<PlayerView> {
        ReleasePlayerCommand() {
            // One-execution strategy: the command is removed after it is applied, so a view
            // attached later does not release the player again.
            super("releasePlayer", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.releasePlayer();
        }
    }

    @Override
    public void releasePlayer() {
        ReleasePlayerCommand releasePlayerCommand = new ReleasePlayerCommand();
        viewCommands.beforeApply(releasePlayerCommand);

        // With no view attached, the method returns early and the release command stays queued, so
        // the next attached view receives it.
        if (hasNotView()) return;

        for (PlayerView view : views) {
            view.releasePlayer();
        }
        viewCommands.afterApply(releasePlayerCommand);
    }

    public class ToggleUiCommand extends ViewCommand<PlayerView> {
        public final boolean visible;

        ToggleUiCommand(boolean visible) {
            // Only the newest toggleUi command is kept, because same-tagged earlier commands are
            // dropped before this one is added.
            super("toggleUi", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.toggleUi(visible);
        }
    }

    @Override
    public void toggleUi(boolean visible) {
        ToggleUiCommand toggleUiCommand = new ToggleUiCommand(visible);
        viewCommands.beforeApply(toggleUiCommand);

        if (hasNotView()) return;

        for (PlayerView view : views) {
            view.toggleUi(visible);
        }
        viewCommands.afterApply(toggleUiCommand);
    }
}
