/*
 * Moxy view state for ICardDetailOfflineView. Each view method builds a command and hands it to
 * the command queue via beforeApply. It then runs the call on every attached view, or returns
 * early when none is attached, and finally calls afterApply. setCardModel uses a keep-latest
 * strategy and showToast a run-once strategy, so a reattached view gets the last card model again
 * but not old toasts.
 */
package app.ui.offlinecard;

import com.obvolia.android.models.domain.CardOfflineWithRelations;
import com.obvolia.android.ui.card.detail.offline.ICardDetailOfflineView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OfflineCardDetailViewState extends MvpViewState<ICardDetailOfflineView> implements ICardDetailOfflineView {

	@Override
	public void setCardModel(CardOfflineWithRelations relation) {
		// The command is built first so the queue can keep it even when no view is attached yet.
		SetCardModelCommand command = new SetCardModelCommand(relation);
		viewCommands.beforeApply(command);

		// With no view attached, this returns before afterApply; the queued command waits for a
		// view.
		if (hasNotView()) {
			return;
		}

		for (ICardDetailOfflineView view : views) {
			view.setCardModel(relation);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showToast(String uuid) {
		ShowToastCommand command = new ShowToastCommand(uuid);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (ICardDetailOfflineView view : views) {
			view.showToast(uuid);
		}

		viewCommands.afterApply(command);
	}

	public class SetCardModelCommand extends ViewCommand<ICardDetailOfflineView> {
		public final CardOfflineWithRelations relations;

		SetCardModelCommand(CardOfflineWithRelations relations) {
			// AddToEndSingleStrategy keeps only the newest card model, so a reattached view is not
			// shown stale ones.
			super("setCardModel", AddToEndSingleStrategy.class);
			this.relations = relations;
		}

		@Override
		public void apply(ICardDetailOfflineView view) {
			view.setCardModel(relations);
		}
	}

	public class ShowToastCommand extends ViewCommand<ICardDetailOfflineView> {
		public final String uuid;

		ShowToastCommand(String uuid) {
			// OneExecutionStateStrategy makes a toast run once instead of replaying on reattach.
			super("showToast", OneExecutionStateStrategy.class);
			this.uuid = uuid;
		}

		@Override
		public void apply(ICardDetailOfflineView view) {
			view.showToast(uuid);
		}
	}
}
