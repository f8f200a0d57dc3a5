/*
 * Binds a small row layout with an image and two text views, and exposes the root a second time as
 * the layout field. bind looks up the three children in order and builds the object only if all
 * are present. Otherwise the first missing one is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class OrgEditElementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Not a child lookup: this is the same object as rootView, so getRoot() and layout always return
   * one view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView orgEditText;

  @NonNull
  public final TextView orgEditTitle;

  private OrgEditElementBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout layout, @NonNull TextView orgEditText,
      @NonNull TextView orgEditTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.layout = layout;
    this.orgEditText = orgEditText;
    this.orgEditTitle = orgEditTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgEditElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgEditElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_org_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgEditElementBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The field is named imageView but the layout ID is imageView3, so a missing view is
      // reported under the ID name, not the field name.
      id = R.id.imageView3;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // No lookup and no null check for layout, since it is the root itself; the cast throws
      // ClassCastException if the root is another type.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.orgEditText;
      TextView orgEditText = ViewBindings.findChildViewById(rootView, id);
      if (orgEditText == null) {
        break missingId;
      }

      id = R.id.orgEditTitle;
      TextView orgEditTitle = ViewBindings.findChildViewById(rootView, id);
      if (orgEditTitle == null) {
        break missingId;
      }

      return new OrgEditElementBinding((ConstraintLayout) rootView, imageView, layout, orgEditText,
          orgEditTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
