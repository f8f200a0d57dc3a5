/*
 * Binds a single FlexboxLayout, members, found inside a parent view. inflate adds the layout's
 * content straight into the given parent and then binds the parent itself. As a result getRoot
 * returns that parent, not a newly created view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class ViewMembersContainerBinding implements ViewBinding {
  private final View rootView;

  public final FlexboxLayout members;

  private ViewMembersContainerBinding(View rootView, FlexboxLayout members) {
    this.rootView = rootView;
    this.members = members;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the two-argument inflate attaches the content to it. A null
   * parent is rejected up front with a NullPointerException whose message is parent.
   */
  public static ViewMembersContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_members_container, parent);
    return bind(parent);
  }

  public static ViewMembersContainerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.members;
      FlexboxLayout members = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (members == null) {
        break missingId;
      }

      return new ViewMembersContainerBinding(rootView, members);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
