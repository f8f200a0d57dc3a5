/*
 * Maps the fragment_admin_panel layout onto its ConstraintLayout root and three children: a
 * WarningPlank, a RecyclerView and a MaterialToolbar. inflate builds the tree and hands its root
 * to bind. bind looks up each child by id, throws a NullPointerException naming the first one that
 * is missing, and otherwise returns a binding whose fields are final.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

public final class FragmentAdminPanelBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final com.obvolia.android.ui.views.WarningPlank approveRejectWarningPlank;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @androidx.annotation.NonNull
  public final com.google.android.material.appbar.MaterialToolbar toolbar;

  private FragmentAdminPanelBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull
      com.obvolia.android.ui.views.WarningPlank approveRejectWarningPlank,
      @androidx.annotation.NonNull
      androidx.recyclerview.widget.RecyclerView list,
      @androidx.annotation.NonNull
      com.google.android.material.appbar.MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.approveRejectWarningPlank = approveRejectWarningPlank;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FragmentAdminPanelBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FragmentAdminPanelBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, is used only for layout params, because attachToRoot is false; whether
    // to attach is decided separately below.
    View root = inflater.inflate(net.obvolia.android.R.layout.fragment_admin_panel, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FragmentAdminPanelBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the code after the block, where id names that lookup; lookups
    // after the first failure never run.
    missingId: {
      id = net.obvolia.android.R.id.approveRejectWarningPlank;
      // The lookup searches only the views under rootView, and the assignment casts the result, so
      // a view of a different class with this id throws ClassCastException.
      com.obvolia.android.ui.views.WarningPlank approveRejectWarningPlank = ViewBindings.findChildViewById(rootView, id);
      if (approveRejectWarningPlank == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.list;
      androidx.recyclerview.widget.RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.toolbar;
      com.google.android.material.appbar.MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new FragmentAdminPanelBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          approveRejectWarningPlank, list, toolbar);
    }
    // getResourceName gives the id's resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
