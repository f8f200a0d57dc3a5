/*
 * Binds a ConstraintLayout holding a ComposeView and a TextView, so this layout hosts Compose
 * content next to a classic text view. inflate builds the layout and passes its root to bind,
 * which resolves the two children and either returns them in a binding or throws, naming whichever
 * is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class SubtaskComponentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Host view for Compose content; the binding only keeps the reference, and nothing here sets
   * what it shows.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView subtaskEtc;

  private SubtaskComponentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeView, @NonNull TextView subtaskEtc) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.subtaskEtc = subtaskEtc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtaskComponentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtaskComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to shape the root's layout params; addView below attaches the root when
    // attachToParent is true and needs a non-null parent then.
    View root = inflater.inflate(R.layout.view_subtask_components, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtaskComponentsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // compose_view is checked before subtask_etc, so if both are absent only compose_view is named
    // in the exception.
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.subtask_etc;
      TextView subtaskEtc = ViewBindings.findChildViewById(rootView, id);
      if (subtaskEtc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other root type throws here after
      // both children were found.
      return new SubtaskComponentsBinding((ConstraintLayout) rootView, composeView, subtaskEtc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
