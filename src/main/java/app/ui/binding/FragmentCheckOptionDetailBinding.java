/*
 * Gives typed access to the five views of fragment_check_option_detail: a checkbox, a plain View
 * (checkBoxOverlay), an editable description field, a LinkTextView and a toolbar. bind checks them
 * in the fixed order check_box, check_box_overlay, description, description_text, toolbar and
 * stops at the first absent one. The instance is built only when all five are present. The inflate
 * overloads only create the tree and hand its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.obvolia.android.ui.views.LinkTextView;

import net.obvolia.android.R;

/**
 * Binding for fragment_check_option_detail, whose root is a ConstraintLayout.
 */
public final class FragmentCheckOptionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * Typed only as View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View checkBoxOverlay;

  @NonNull
  public final TextInputEditText description;

  @NonNull
  public final LinkTextView descriptionText;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentCheckOptionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull View checkBoxOverlay,
      @NonNull TextInputEditText description, @NonNull LinkTextView descriptionText,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBoxOverlay = checkBoxOverlay;
    this.description = description;
    this.descriptionText = descriptionText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckOptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes have no container to resolve against,
    // and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckOptionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_check_option_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckOptionDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is a separate search of the root's descendants. A break jumps straight to the
    // throw, skipping the remaining lookups and the constructor.
    missingId: {
      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.check_box_overlay;
      View checkBoxOverlay = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOverlay == null) {
        break missingId;
      }

      id = R.id.description;
      TextInputEditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.description_text;
      LinkTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCheckOptionDetailBinding((ConstraintLayout) rootView, checkBox,
          checkBoxOverlay, description, descriptionText, toolbar);
    }
    // getResourceName turns the failed int id back into its readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
