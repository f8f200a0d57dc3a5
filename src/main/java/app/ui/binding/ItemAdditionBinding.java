/*
 * Binds the item_addition layout and exposes its added and icon images, its title text and a
 * divider view. Both inflate methods funnel into bind, which finds each child by id in a fixed
 * order. If any child is missing, bind throws a NullPointerException naming the first missing id.
 * The private constructor stores the found views in public final fields, which callers read
 * directly.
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

/**
 * Binding for item_addition, whose root is a ConstraintLayout.
 */
public final class ItemAdditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView added;

  /**
   * The divider is typed as plain View, so the layout may use any view class under the divider id
   * without a cast failing.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemAdditionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView added,
      @NonNull View divider, @NonNull ImageView icon, @NonNull TextView title) {
    this.rootView = rootView;
    this.added = added;
    this.divider = divider;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent can supply layout parameters; it is added by
    // hand below. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_addition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdditionBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is added, divider, icon, title. id is updated before each lookup, so a
    // break leaves it pointing at the view that was not found.
    missingId: {
      id = R.id.added;
      ImageView added = ViewBindings.findChildViewById(rootView, id);
      if (added == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout throws ClassCastException if the layout's root type
      // differs.
      return new ItemAdditionBinding((ConstraintLayout) rootView, added, divider, icon, title);
    }
    // Example: if divider is missing, the first lookup succeeds, the second breaks with id equal
    // to R.id.divider, and the message ends in "<package>:id/divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
