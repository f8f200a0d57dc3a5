/*
 * Binds a row for choosing an organization: a ConstraintLayout root with a check icon, a name
 * TextView and a background view. bind resolves all three by id in order and returns the binding
 * only when every one is found; otherwise it throws a NullPointerException with the missing id's
 * name.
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

public final class ItemSelectOrganizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView name;

  /**
   * Held as a plain View and found without a cast, so any view type carrying the selected_back id
   * satisfies the lookup.
   */
  @NonNull
  public final View selectedBack;

  private ItemSelectOrganizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView check, @NonNull TextView name, @NonNull View selectedBack) {
    this.rootView = rootView;
    this.check = check;
    this.name = name;
    this.selectedBack = selectedBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches only on request; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectOrganizationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // A break from any of the three checks reaches the throw with id holding the failing id.
    missingId: {
      id = R.id.check;
      ImageView check = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selected_back;
      View selectedBack = ViewBindings.findChildViewById(rootView, id);
      if (selectedBack == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new ItemSelectOrganizationBinding((ConstraintLayout) rootView, check, name,
          selectedBack);
    }
    // The message holds the full resource name of the id that broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
