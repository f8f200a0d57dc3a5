/*
 * Static setters that place the navigator holder and the activity presenter into a Kanban
 * activity's fields for Dagger member injection.
 */
package app.kanban2;

import com.obvolia.android.ui.kanban.activity.KanbanActivity;
import com.obvolia.android.ui.kanban.activity.KanbanActivityPresenter;

import dagger.MembersInjector;
import ru.terrakok.cicerone.NavigatorHolder;

public abstract class KanbanActivityInjector implements MembersInjector<KanbanActivity> {
  /**
   * Assigns only the navigatorHolder field.
   */
  public static void injectComponent(KanbanActivity target, NavigatorHolder navigatorHolder) {
    target.navigatorHolder = navigatorHolder;
  }

  public static void injectPresenter(KanbanActivity target, KanbanActivityPresenter presenter) {
    target.presenter = presenter;
  }
}
