/*
 * Relays BlockReasonView calls to every attached view through the Moxy view-state queue. Each
 * method wraps its arguments in a command and records it with beforeApply. If any views are
 * attached, it forwards the call to each of them and then calls afterApply, so the command's
 * strategy can update the queue. When no view is attached, the method returns right after
 * beforeApply. The command stays queued and is replayed once a view attaches.
 */
package app.blockreason;

import com.obvolia.android.ui.card.detail.blockreason.BlockReasonView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BlockReasonViewState extends MvpViewState<BlockReasonView> implements BlockReasonView {

    @Override
    public void showLoading() {
        ViewCommand<BlockReasonView> command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BlockReasonView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToast(String message) {
        ViewCommand<BlockReasonView> command = new ShowToastCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (BlockReasonView view : views) {
            view.showToast(message);
        }

        viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<BlockReasonView> {
        ShowLoadingCommand() {
            // AddToEndSingleStrategy keeps only the newest showLoading command in the queue, so a
            // reattached view gets one loading call, not one per earlier call.
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BlockReasonView view) {
            view.showLoading();
        }
    }

    public class ShowToastCommand extends ViewCommand<BlockReasonView> {
        public final String message;

        ShowToastCommand(String message) {
            // OneExecutionStateStrategy delivers a toast once and then drops it, so a view that
            // reattaches later does not see the same message again.
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(BlockReasonView view) {
            view.showToast(message);
        }
    }
}
