/*
 * Maps fragment_user_list onto its ConstraintLayout root, a ProgressBar, a MaterialToolbar and a
 * RecyclerView. inflate builds the tree and passes its root to bind. bind finds each child by id
 * in that order and throws a NullPointerException naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

public final class FragmentUserListBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ProgressBar progress;

  @androidx.annotation.NonNull
  public final MaterialToolbar toolbar;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView userList;

  private FragmentUserListBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull ProgressBar progress, @androidx.annotation.NonNull
      MaterialToolbar toolbar, @androidx.annotation.NonNull
      androidx.recyclerview.widget.RecyclerView userList) {
    this.rootView = rootView;
    this.progress = progress;
    this.toolbar = toolbar;
    this.userList = userList;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentUserListBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentUserListBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the parent only shapes layout params; attaching is done
    // below and needs a non-null parent.
    View root = inflater.inflate(net.obvolia.android.R.layout.fragment_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentUserListBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A missing view breaks out to the code after this block, with id holding its id; any later
    // lookups are skipped.
    missingId: {
      id = net.obvolia.android.R.id.progress;
      // The search covers views under rootView only, and the result is cast on assignment, so a
      // view of another class throws ClassCastException.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.userList;
      androidx.recyclerview.widget.RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentUserListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          progress, toolbar, userList);
    }
    // The resource name of the failed id goes into the message, so it names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
