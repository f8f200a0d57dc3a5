/*
 * Binds the fragment_org_apply_link layout and exposes a toolbar, a link text field, a join
 * button, the user's avatar and name, and a nested binding for a progress layer. Both inflate
 * methods funnel into bind. bind finds the six children by id in a fixed order and throws with the
 * resource name of the first missing one. The progress layer's view is wrapped through
 * ProgressLayerBinding.bind, so callers reach its contents through progressLayer. All fields are
 * final and set once by the private constructor.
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
import com.google.android.material.textfield.TextInputEditText;

import net.obvolia.android.R;

/**
 * Binding for fragment_org_apply_link, whose root is a ConstraintLayout.
 */
public final class OrgApplyLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Material components button, found under the join_button id.
   */
  @NonNull
  public final MaterialButton joinButton;

  /**
   * A Material text field, found under link_edit_text. Callers read and write its text through
   * this reference.
   */
  @NonNull
  public final TextInputEditText linkEditText;

  /**
   * This field holds a nested binding, not a view. Its root is the view found under the
   * progress_layer id.
   */
  @NonNull
  public final ProgressLayerBinding progressLayer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  private OrgApplyLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton joinButton, @NonNull TextInputEditText linkEditText,
      @NonNull ProgressLayerBinding progressLayer, @NonNull MaterialToolbar toolbar,
      @NonNull ImageView userAvatar, @NonNull TextView userName) {
    this.rootView = rootView;
    this.joinButton = joinButton;
    this.linkEditText = linkEditText;
    this.progressLayer = progressLayer;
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
  public static OrgApplyLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgApplyLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; attaching happens below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_org_apply_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgApplyLinkBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is join_button, link_edit_text, progress_layer, toolbar, user_avatar,
    // user_name. id is set before each lookup so a break leaves it on the view that was not found.
    missingId: {
      id = R.id.join_button;
      MaterialButton joinButton = ViewBindings.findChildViewById(rootView, id);
      if (joinButton == null) {
        break missingId;
      }

      id = R.id.link_edit_text;
      // The field's type is fixed by the generic return at this assignment. A view under this id
      // that is not a TextInputEditText throws ClassCastException here.
      TextInputEditText linkEditText = ViewBindings.findChildViewById(rootView, id);
      if (linkEditText == null) {
        break missingId;
      }

      id = R.id.progress_layer;
      View progressLayer = ViewBindings.findChildViewById(rootView, id);
      if (progressLayer == null) {
        break missingId;
      }
      // The nested binding is built right after its root is found, before toolbar, user_avatar and
      // user_name are checked. A later failure discards it along with the partial results.
      ProgressLayerBinding binding_progressLayer = ProgressLayerBinding.bind(progressLayer);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root has another
      // type.
      return new OrgApplyLinkBinding((ConstraintLayout) rootView, joinButton, linkEditText,
          binding_progressLayer, toolbar, userAvatar, userName);
    }
    // Example: a missing toolbar leaves id equal to R.id.toolbar, and the message ends in
    // "<package>:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
