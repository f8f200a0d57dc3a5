/*
 * Gives a BoardsPickerDialogFragment its presenter by writing the presenter field directly, so it
 * must run before the fragment uses that field.
 */
package app.ui.boardspicker;

import com.obvolia.android.ui.kanban.boardspicker.BoardsPickerDialogFragment;
import com.obvolia.android.ui.kanban.boardspicker.BoardsPickerPresenter;

import dagger.MembersInjector;

public abstract class BoardsPickerFragmentInjector implements MembersInjector<BoardsPickerDialogFragment> {
	public static void injectPresenter(BoardsPickerDialogFragment instance, BoardsPickerPresenter presenter) {
		instance.presenter = presenter;
	}
}
