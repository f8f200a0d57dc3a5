/*
 * Records presenter calls for StatusPickerView in Moxy's command queue and forwards them to every
 * attached view. showItems and showToast follow the same steps: beforeApply, an early exit when no
 * view is attached, then afterApply. They differ in strategy: item lists are kept as state that is
 * replayed, while toasts are one-off events.
 */
package app.ui.statuspicker;

import com.obvolia.android.ui.card.detail.statuspicker.StatusPickerView;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class StatusPickerViewState extends MvpViewState<StatusPickerView> implements StatusPickerView {
	@Override
	public void showItems(List items) {
		ShowItemsCommand command = new ShowItemsCommand(items);
		// Queuing first means a call made with no view attached is not lost. Under
		// AddToEndSingleStrategy, only the newest item list is kept for a view that attaches
		// later.
		viewCommands.beforeApply(command);
		if(hasNotView()) {
			return;
		}

		Iterator iterator = views.iterator();

		while(iterator.hasNext()) {
			StatusPickerView view = (StatusPickerView)iterator.next();
			view.showItems(items);
		}

		viewCommands.afterApply(command);
	}

	@Override
	public void showToast(String message) {
		ShowToastCommand command = new ShowToastCommand(message);
		// Under OneExecutionStateStrategy, the toast waits in the queue while no view is attached,
		// and afterApply removes it once shown. So a message is not shown again when a view
		// reattaches.
		viewCommands.beforeApply(command);
		if(hasNotView()) {
			return;
		}

		Iterator iterator = views.iterator();

		while(iterator.hasNext()) {
			StatusPickerView view = (StatusPickerView)iterator.next();
			view.showToast(message);
		}

		viewCommands.afterApply(command);
	}

	public class ShowItemsCommand extends ViewCommand<StatusPickerView> {
		public final List items;

		ShowItemsCommand(List items) {
			super("showItems", AddToEndSingleStrategy.class);
			this.items = items;
		}

		public void invokeShowItems(StatusPickerView view) {
			view.showItems(items);
		}

		@Override
		public void apply(StatusPickerView view) {
			invokeShowItems(view);
		}
	}

	public class ShowToastCommand extends ViewCommand<StatusPickerView> {
		public final String message;

		ShowToastCommand(String message) {
			super("showToast", OneExecutionStateStrategy.class);
			this.message = message;
		}

		public void invokeShowToast(StatusPickerView view) {
			view.showToast(message);
		}

		@Override
		public void apply(StatusPickerView view) {
			invokeShowToast(view);
		}
	}
}
