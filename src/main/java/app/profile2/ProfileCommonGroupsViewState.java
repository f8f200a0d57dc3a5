/*
 * Moxy view state for IProfileCommonGroupsView. showItems records a command, then forwards the
 * list to every attached view. A view that attaches later gets the command replayed.
 */
package app.profile2;

import com.obvolia.android.ui.profile.commongroups.IProfileCommonGroupsView;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class ProfileCommonGroupsViewState extends MvpViewState<IProfileCommonGroupsView> implements IProfileCommonGroupsView {

	@Override
	public void showItems(List items) {
		ShowItemsCommand command = new ShowItemsCommand(items);
		viewCommands.beforeApply(command);

		if (hasNotView()) {
			return;
		}

		for (IProfileCommonGroupsView view : views) {
			view.showItems(items);
		}

		viewCommands.afterApply(command);
	}

	public class ShowItemsCommand extends ViewCommand<IProfileCommonGroupsView> {
		public final List items;

		ShowItemsCommand(List items) {
			// AddToEndSingleStrategy keeps only the newest showItems in the queue, so a reattached
			// view sees just the last list.
			super("showItems", AddToEndSingleStrategy.class);
			this.items = items;
		}

		@Override
		public void apply(IProfileCommonGroupsView view) {
			view.showItems(items);
		}
	}
}
