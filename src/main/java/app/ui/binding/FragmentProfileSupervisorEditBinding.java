/*
 * Wraps fragment_profile_supervisor_edit: a RecyclerView of contacts, a ProgressBar, a FrameLayout
 * named sticky and a toolbar under a ConstraintLayout root. The inflate overloads build the tree
 * and pass its root to bind, which resolves contacts, progress, sticky and toolbar in that order.
 * A binding is returned only when all four views exist; otherwise the first absent id is named in
 * a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.obvolia.android.R;

/**
 * Binding for fragment_profile_supervisor_edit, whose root is a ConstraintLayout.
 */
public final class FragmentProfileSupervisorEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView contacts;

  @NonNull
  public final ProgressBar progress;

  /**
   * Typed as FrameLayout; this class only holds the reference and puts nothing into it.
   */
  @NonNull
  public final FrameLayout sticky;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentProfileSupervisorEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView contacts, @NonNull ProgressBar progress, @NonNull FrameLayout sticky,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.contacts = contacts;
    this.progress = progress;
    this.sticky = sticky;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileSupervisorEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileSupervisorEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes be resolved against that container, even
    // though attaching is deferred to the next lines.
    View root = inflater.inflate(R.layout.fragment_profile_supervisor_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileSupervisorEditBinding bind(@NonNull View rootView) {
    int id;
    // Lookups short-circuit: once one returns null, later ids are not searched and id keeps the
    // failed one.
    missingId: {
      id = R.id.contacts;
      RecyclerView contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sticky;
      FrameLayout sticky = ViewBindings.findChildViewById(rootView, id);
      if (sticky == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Cast to ConstraintLayout, so binding a tree whose root is another type throws
      // ClassCastException.
      return new FragmentProfileSupervisorEditBinding((ConstraintLayout) rootView, contacts,
          progress, sticky, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
