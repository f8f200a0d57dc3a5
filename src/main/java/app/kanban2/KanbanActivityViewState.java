/*
 * Moxy view state that overrides no view methods, so it queues no commands.
 */
package app.kanban2;

import com.obvolia.android.ui.kanban.activity.KanbanActivityView;

import moxy.viewstate.MvpViewState;

public class KanbanActivityViewState extends MvpViewState<KanbanActivityView> implements KanbanActivityView {
}
