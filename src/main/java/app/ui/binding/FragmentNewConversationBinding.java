/*
 * Maps fragment_new_conversation onto its ConstraintLayout root and six children: two TextViews, a
 * RecyclerView, a ProgressBar, a FrameLayout and a MaterialToolbar. Callers either call inflate,
 * which builds the tree from the resource and then binds it, or call bind directly on a tree they
 * already have. bind checks the six ids one after another and stops at the first one missing. A
 * layout that lacks several of these views therefore reports only the earliest one, in this order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

public final class FragmentNewConversationBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView emptySearchText;

  @androidx.annotation.NonNull
  public final android.widget.TextView emptyText;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progress;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout sticky;

  @androidx.annotation.NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  private FragmentNewConversationBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull
      android.widget.TextView emptySearchText,
      @androidx.annotation.NonNull
      android.widget.TextView emptyText,
      @androidx.annotation.NonNull
      androidx.recyclerview.widget.RecyclerView list,
      @androidx.annotation.NonNull
      android.widget.ProgressBar progress,
      @androidx.annotation.NonNull
      android.widget.FrameLayout sticky,
      @androidx.annotation.NonNull
      com.google.android.material.appbar.MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.emptySearchText = emptySearchText;
    this.emptyText = emptyText;
    this.list = list;
    this.progress = progress;
    this.sticky = sticky;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentNewConversationBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater) {
    // No parent is given, so the root is built without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentNewConversationBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attachToRoot false; a non-null parent only supplies layout params, and
    // the root is attached by hand below when asked.
    View root = inflater.inflate(net.obvolia.android.R.layout.fragment_new_conversation, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; with null this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentNewConversationBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block, skipping the remaining lookups and the return, with
    // id still holding the failed id.
    missingId: {
      id = net.obvolia.android.R.id.emptySearchText;
      // Only views under rootView are searched, never rootView itself. A match of another class
      // throws ClassCastException on this assignment.
      android.widget.TextView emptySearchText = ViewBindings.findChildViewById(rootView, id);
      if (emptySearchText == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.emptyText;
      android.widget.TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.list;
      androidx.recyclerview.widget.RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.progress;
      android.widget.ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.sticky;
      android.widget.FrameLayout sticky = ViewBindings.findChildViewById(rootView, id);
      if (sticky == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentNewConversationBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          emptySearchText, emptyText, list, progress, sticky, toolbar);
    }
    // The id is converted to its resource name, so the exception message tells which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
