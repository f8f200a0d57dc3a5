/*
 * Moxy view state for the video player activity. Each view method wraps its arguments in a
 * command, registers it in the command queue, then calls every attached view directly. A toast
 * uses the one-execution strategy, so it shows once. A UI toggle uses the add-to-end-single
 * strategy, so only the latest visibility is kept and replayed to a view that attaches later.
 */
package app.player;

import com.obvolia.android.ui.videoplayer.PlayerActivityView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PlayerActivityViewState extends MvpViewState<PlayerActivityView> implements PlayerActivityView {

    public class ShowToastCommand extends ViewCommand<PlayerActivityView> {
        public final int toastResId;

        ShowToastCommand(int toastResId) {
            // With the one-execution strategy, afterApply drops the command once it has run, so a
            // toast is not shown again when a view reattaches.
            super("showToast", OneExecutionStateStrategy.class);
            this.toastResId = toastResId;
        }

        @Override
        public void apply(PlayerActivityView mvpView) {
            mvpView.showToast(toastResId);
        }
    }

    @Override
    public void showToast(int toastResId) {
        ShowToastCommand showToastCommand = new ShowToastCommand(toastResId);
        viewCommands.beforeApply(showToastCommand);

        // When no view is attached, the method returns before afterApply. The command therefore
        // stays queued and runs when a view next attaches.
        if (hasNotView()) return;

        for (PlayerActivityView view : views) {
            view.showToast(toastResId);
        }
        viewCommands.afterApply(showToastCommand);
    }

    public class ToggleUiCommand extends ViewCommand<PlayerActivityView> {
        public final boolean visible;

        ToggleUiCommand(boolean visible) {
            // The add-to-end-single strategy removes any earlier toggleUi command before adding
            // this one. For example, toggleUi(false) followed by toggleUi(true) leaves only the
            // true command to replay.
            super("toggleUi", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PlayerActivityView mvpView) {
            mvpView.toggleUi(visible);
        }
    }

    @Override
    public void toggleUi(boolean visible) {
        ToggleUiCommand toggleUiCommand = new ToggleUiCommand(visible);
        viewCommands.beforeApply(toggleUiCommand);

        if (hasNotView()) return;

        for (PlayerActivityView view : views) {
            view.toggleUi(visible);
        }
        viewCommands.afterApply(toggleUiCommand);
    }
}
