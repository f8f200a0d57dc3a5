/*
 * Wraps fragment_task_select_assignee: a ChipsInput from the materialchips library, a RecyclerView
 * and a toolbar under a ConstraintLayout root. bind resolves chips_input, list and toolbar in that
 * order and returns a binding only when all three exist. Otherwise it throws a
 * NullPointerException with the missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.pchmn.materialchips.ChipsInput;

import net.obvolia.android.R;

/**
 * Binding for fragment_task_select_assignee, whose root is a ConstraintLayout.
 */
public final class FragmentTaskSelectAssigneeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id chips_input must be a ChipsInput or a subclass for the typed assignment in
   * bind to succeed.
   */
  @NonNull
  public final ChipsInput chipsInput;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentTaskSelectAssigneeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipsInput chipsInput, @NonNull RecyclerView list,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.chipsInput = chipsInput;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskSelectAssigneeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskSelectAssigneeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, which bind requires;
    // attaching happens afterwards if requested.
    View root = inflater.inflate(R.layout.fragment_task_select_assignee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskSelectAssigneeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chips_input;
      ChipsInput chipsInput = ViewBindings.findChildViewById(rootView, id);
      if (chipsInput == null) {
        break missingId;
      }

      // The id list is also used by another layout in this package, but the search covers only
      // this root's descendants.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentTaskSelectAssigneeBinding((ConstraintLayout) rootView, chipsInput, list,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
