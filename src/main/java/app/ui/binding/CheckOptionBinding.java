/*
 * Binds the check-option item layout: a MaterialCardView root holding a checkbox, a view with id
 * checkBoxOverlay and an ExpandableTextView. inflate builds the tree from the layout, and bind
 * collects the three children by id, throwing a named exception if any is absent, so every field
 * of a returned binding is non-null. Fields are final, so a binding stays tied to the one view
 * tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.obvolia.android.ui.views.ExpandableTextView;

import net.obvolia.android.R;

public final class CheckOptionBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final View checkBoxOverlay;

  @NonNull
  public final ExpandableTextView text;

  private CheckOptionBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull View checkBoxOverlay,
      @NonNull ExpandableTextView text) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBoxOverlay = checkBoxOverlay;
    this.text = text;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only lends layout params; addView attaches it
    // afterwards, so the returned root is the card itself rather than parent.
    View root = inflater.inflate(R.layout.item_check_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkBoxOverlay;
      View checkBoxOverlay = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOverlay == null) {
        break missingId;
      }

      id = R.id.text;
      ExpandableTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CheckOptionBinding((MaterialCardView) rootView, checkBox, checkBoxOverlay, text);
    }
    // getResourceName turns the id into its package:id/name form, e.g. ending in
    // id/checkBoxOverlay when that child is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
