/*
 * Binds the fragment_kanban layout's four children: a drag-list BoardView, the app's
 * EmptyStateView, a progress bar and a material toolbar. The inflate overloads produce the root
 * and pass it to bind. bind searches the root for each id in a fixed order and fails fast on the
 * first absent one. A returned binding therefore always holds all four views plus the root. The
 * root stays private and is reached only through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.obvolia.android.ui.views.EmptyStateView;
import com.woxthebox.draglistview.BoardView;

import net.obvolia.android.R;

/**
 * Holds the views of the {@code fragment_kanban} layout.
 */
public final class FragmentKanbanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its type comes from the draglistview library, so the cast in bind depends on the layout using
   * that exact class for board_view.
   */
  @NonNull
  public final BoardView boardView;

  @NonNull
  public final EmptyStateView emptyStateView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentKanbanBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoardView boardView, @NonNull EmptyStateView emptyStateView,
      @NonNull ProgressBar progress, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.boardView = boardView;
    this.emptyStateView = emptyStateView;
    this.progress = progress;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKanbanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKanbanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here. The view joins the parent only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_kanban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKanbanBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports the missing view
    int id;
    // Lookup order is board_view, empty_state_view, progress, toolbar. A layout missing both
    // progress and toolbar reports only progress.
    missingId: {
      id = R.id.board_view;
      BoardView boardView = (BoardView) ViewBindings.findChildViewById(rootView, id);
      if (boardView == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      EmptyStateView emptyStateView = (EmptyStateView) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast of the root to ConstraintLayout is unchecked up to this point and throws
      // ClassCastException on a different root type.
      return new FragmentKanbanBinding((ConstraintLayout) rootView, boardView, emptyStateView,
          progress, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
