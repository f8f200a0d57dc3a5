/*
 * Binds the element_profile_phone layout, giving callers its plain text label and its
 * PhoneTextView as non-null fields. Inflating goes through bind, which looks up the label first
 * and then the phone view. bind either returns both views wrapped with the root or throws an
 * exception naming whichever id is missing first.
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

import com.obvolia.android.ui.views.PhoneTextView;

import net.obvolia.android.R;

/**
 * Holds the views of the {@code element_profile_phone} layout.
 */
public final class ElementProfilePhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  /**
   * Typed as the app's PhoneTextView, so the cast in bind throws ClassCastException if the phone
   * id sits on some other view type.
   */
  @NonNull
  public final PhoneTextView phone;

  private ElementProfilePhoneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull PhoneTextView phone) {
    this.rootView = rootView;
    this.label = label;
    this.phone = phone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementProfilePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementProfilePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the result the layout root, which bind expects as its
    // argument.
    View root = inflater.inflate(R.layout.element_profile_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementProfilePhoneBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports the missing view
    int id;
    missingId: {
      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.phone;
      // Reached only when label was found; if both views are absent, the error names label, not
      // phone.
      PhoneTextView phone = (PhoneTextView) ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so a root that is not a ConstraintLayout
      // fails with ClassCastException.
      return new ElementProfilePhoneBinding((ConstraintLayout) rootView, label, phone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
