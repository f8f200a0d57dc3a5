/*
 * Sits between a presenter and its BoardsPickerView instances. Each showBoards call is wrapped in
 * a ShowBoardsCommand and recorded in the Moxy command queue. The command is then applied to every
 * attached view and passed to afterApply.
 */
package app.ui.boardspicker;

import com.obvolia.android.ui.kanban.boardspicker.BoardsPickerView;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class BoardsPickerViewState extends MvpViewState<BoardsPickerView> implements BoardsPickerView {
	@Override
	public void showBoards(List boards) {
		ShowBoardsCommand command = new ShowBoardsCommand(boards);
		// The command is queued before the view check, so with no view attached it is kept and
		// replayed later. AddToEndSingleStrategy keeps only the latest showBoards command.
		viewCommands.beforeApply(command);
		if(hasNotView()) {
			return;
		}

		Iterator iterator = views.iterator();

		while(iterator.hasNext()) {
			BoardsPickerView view = (BoardsPickerView)iterator.next();
			view.showBoards(boards);
		}

		viewCommands.afterApply(command);
	}

	public class ShowBoardsCommand extends ViewCommand<BoardsPickerView> {
		public final List boards;

		ShowBoardsCommand(List boards) {
			super("showBoards", AddToEndSingleStrategy.class);
			this.boards = boards;
		}

		public void invokeShowBoards(BoardsPickerView view) {
			view.showBoards(boards);
		}

		@Override
		public void apply(BoardsPickerView view) {
			invokeShowBoards(view);
		}
	}
}
