/*
 * Assigns a supplied presenter to the Kanban fragment's presenter field through a static helper
 * used for Dagger member injection.
 */
package app.kanban3;

import com.obvolia.android.ui.kanban.fragment.KanbanFragment;
import com.obvolia.android.ui.kanban.fragment.KanbanPresenter;

import dagger.MembersInjector;

public abstract class KanbanPresenterInjector implements MembersInjector<KanbanFragment> {

    public static void injectPresenter(KanbanFragment instance, KanbanPresenter presenter) {
        instance.presenter = presenter;
    }

}
