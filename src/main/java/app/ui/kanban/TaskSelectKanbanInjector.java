/*
 * Dagger member injection helper that assigns a SelectKanbanPresenter directly to
 * TaskSelectKanbanFragment's presenter field, so that field must stay accessible from this class.
 */
package app.ui.kanban;

import com.obvolia.android.ui.card.detail.selectkanban.SelectKanbanPresenter;
import com.obvolia.android.ui.card.detail.selectkanban.TaskSelectKanbanFragment;

import dagger.MembersInjector;

public abstract class TaskSelectKanbanInjector implements MembersInjector<TaskSelectKanbanFragment> {

	public static void injectPresenter(TaskSelectKanbanFragment fragment, SelectKanbanPresenter presenter) {
		fragment.presenter = presenter;
	}
}
