/*
 * Inflates or wraps the profile_groups layout and exposes its ConstraintLayout root plus two
 * TextViews. Each inflate path passes the new view to bind, which resolves the children one at a
 * time and stops at the first ID it cannot find. The returned object only holds these references;
 * it keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

/**
 * Binding for profile_groups, whose root is a ConstraintLayout.
 */
public final class ProfileGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView groupsSize;

  @NonNull
  public final TextView title;

  private ProfileGroupsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView groupsSize,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.groupsSize = groupsSize;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added through parent.addView, so a null parent then
    // fails with NullPointerException; with false, parent only supplies layout params.
    View root = inflater.inflate(R.layout.profile_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileGroupsBinding bind(@NonNull View rootView) {
    int id;
    // The children are looked up in order, and id is overwritten before each lookup. If
    // groups_size is found but title is not, id equals R.id.title at the break, and
    // getResourceName turns it into the full resource name used in the message.
    missingId: {
      id = R.id.groups_size;
      TextView groupsSize = ViewBindings.findChildViewById(rootView, id);
      if (groupsSize == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout or a subclass of it.
      return new ProfileGroupsBinding((ConstraintLayout) rootView, groupsSize, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
