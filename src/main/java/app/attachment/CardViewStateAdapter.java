/*
 * Moxy view state for ICardView. showToast records a command and runs it on every attached view.
 */
package app.attachment;

import com.obvolia.android.ui.card.detail.ICardView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CardViewStateAdapter extends MvpViewState<ICardView> implements ICardView {

	@Override
	public void showToast(String uuid) {
		ShowToastCommand command = new ShowToastCommand(uuid);
		// beforeApply queues the command by its strategy before the view check, so a toast shown
		// with no view attached can still reach a view that attaches later.
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (ICardView view : views) {
			view.showToast(uuid);
		}

		// afterApply lets the one-execution strategy drop the command once the views have run it.
		viewCommands.afterApply(command);
	}

	public class ShowToastCommand extends ViewCommand<ICardView> {
		public final String uuid;

		ShowToastCommand(String uuid) {
			// OneExecutionStateStrategy makes the toast run once, not replay on every reattach.
			super("showToast", OneExecutionStateStrategy.class);
			this.uuid = uuid;
		}

		@Override
		public void apply(ICardView view) {
			view.showToast(uuid);
		}
	}
}
