/*
 * Binds the organization application form. It holds organization and user avatars with names,
 * three inputs (department, email, job), each paired with a TextInputLayout, a showMyPhone
 * checkbox, a join button, a toolbar, a label and an included progress layer. inflate creates the
 * layout detached from the parent, adds it only when requested, and calls bind. bind resolves all
 * fifteen child references in a fixed order, wrapping the progress layer in its own
 * ProgressLayerBinding. It throws at the first absent ID with that ID's resource name.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.obvolia.android.R;

public final class OrgApplyFillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The department, email and job inputs are each bound twice: once as the TextInputEditText
   * holding the text, and once as a TextInputLayout, the Material type that carries hints and
   * error text.
   */
  @NonNull
  public final TextInputEditText departmentEditText;

  @NonNull
  public final TextInputLayout departmentLayout;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText jobEditText;

  @NonNull
  public final TextInputLayout jobLayout;

  @NonNull
  public final MaterialButton joinButton;

  @NonNull
  public final ImageView orgAvatar;

  @NonNull
  public final TextView orgName;

  /**
   * This is a nested binding rather than a View, so the included layer's children are reached
   * through this object.
   */
  @NonNull
  public final ProgressLayerBinding progressLayer;

  @NonNull
  public final MaterialCheckBox showMyPhone;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  /**
   * The root comes first, then the fifteen fields in declaration order. bind passes them in
   * exactly this order, so adding a field means updating both places.
   */
  private OrgApplyFillBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText departmentEditText, @NonNull TextInputLayout departmentLayout,
      @NonNull TextInputEditText emailEditText, @NonNull TextInputLayout emailLayout,
      @NonNull TextInputEditText jobEditText, @NonNull TextInputLayout jobLayout,
      @NonNull MaterialButton joinButton, @NonNull ImageView orgAvatar, @NonNull TextView orgName,
      @NonNull ProgressLayerBinding progressLayer, @NonNull MaterialCheckBox showMyPhone,
      @NonNull TextView textView1, @NonNull MaterialToolbar toolbar, @NonNull ImageView userAvatar,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.departmentEditText = departmentEditText;
    this.departmentLayout = departmentLayout;
    this.emailEditText = emailEditText;
    this.emailLayout = emailLayout;
    this.jobEditText = jobEditText;
    this.jobLayout = jobLayout;
    this.joinButton = joinButton;
    this.orgAvatar = orgAvatar;
    this.orgName = orgName;
    this.progressLayer = progressLayer;
    this.showMyPhone = showMyPhone;
    this.textView1 = textView1;
    this.toolbar = toolbar;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgApplyFillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgApplyFillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false keeps the returned view as the
    // form's own root for bind to cast.
    View root = inflater.inflate(R.layout.fragment_org_apply_fill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgApplyFillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run alphabetically by ID name. When several views are missing, the exception
      // reports the earliest in this order, for example departmentEditText before emailLayout.
      id = R.id.departmentEditText;
      TextInputEditText departmentEditText = ViewBindings.findChildViewById(rootView, id);
      if (departmentEditText == null) {
        break missingId;
      }

      id = R.id.departmentLayout;
      TextInputLayout departmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (departmentLayout == null) {
        break missingId;
      }

      id = R.id.emailEditText;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.jobEditText;
      TextInputEditText jobEditText = ViewBindings.findChildViewById(rootView, id);
      if (jobEditText == null) {
        break missingId;
      }

      id = R.id.jobLayout;
      TextInputLayout jobLayout = ViewBindings.findChildViewById(rootView, id);
      if (jobLayout == null) {
        break missingId;
      }

      id = R.id.joinButton;
      MaterialButton joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.orgAvatar;
      ImageView orgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (orgAvatar == null) {
        break missingId;
      }

      id = R.id.orgName;
      TextView orgName = ViewBindings.findChildViewById(rootView, id);
      if (orgName == null) {
        break missingId;
      }

      id = R.id.progressLayer;
      // Found as a plain View because only the nested binding is stored. ProgressLayerBinding.bind
      // runs after the null check, so it never receives null.
      View progressLayer = ViewBindings.findChildViewById(rootView, id);
      if (progressLayer == null) {
        break missingId;
      }
      ProgressLayerBinding binding_progressLayer = ProgressLayerBinding.bind(progressLayer);

      id = R.id.showMyPhone;
      MaterialCheckBox showMyPhone = ViewBindings.findChildViewById(rootView, id);
      if (showMyPhone == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The root must be a ConstraintLayout, or
      // the cast throws ClassCastException.
      return new OrgApplyFillBinding((ConstraintLayout) rootView, departmentEditText,
          departmentLayout, emailEditText, emailLayout, jobEditText, jobLayout, joinButton,
          orgAvatar, orgName, binding_progressLayer, showMyPhone, textView1, toolbar, userAvatar,
          userName);
    }
    // id still holds the ID of the lookup that returned null, so getResourceName turns it into a
    // readable name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
