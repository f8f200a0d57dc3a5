/*
 * Wraps fragment_org_welcome: two MaterialButtons, the user's avatar and name views, and a
 * progress_layer include wrapped in ProgressLayerBinding. bind resolves create_org, join_org,
 * progress_layer, user_avatar and user_name in that order, wrapping the include as soon as it is
 * found. It builds the instance once all five exist. Any absent id produces a NullPointerException
 * carrying its resource name.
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

import com.google.android.material.button.MaterialButton;

import net.obvolia.android.R;

/**
 * Binding for fragment_org_welcome, whose root is a ConstraintLayout.
 */
public final class FragmentOrgWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton createOrg;

  @NonNull
  public final MaterialButton joinOrg;

  /**
   * Nested binding for the included progress layer; its root view is progressLayer.getRoot().
   */
  @NonNull
  public final ProgressLayerBinding progressLayer;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  private FragmentOrgWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton createOrg, @NonNull MaterialButton joinOrg,
      @NonNull ProgressLayerBinding progressLayer, @NonNull ImageView userAvatar,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.createOrg = createOrg;
    this.joinOrg = joinOrg;
    this.progressLayer = progressLayer;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrgWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrgWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_org_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrgWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.create_org;
      MaterialButton createOrg = ViewBindings.findChildViewById(rootView, id);
      if (createOrg == null) {
        break missingId;
      }

      id = R.id.join_org;
      MaterialButton joinOrg = ViewBindings.findChildViewById(rootView, id);
      if (joinOrg == null) {
        break missingId;
      }

      id = R.id.progress_layer;
      // Fetched as a plain View and then wrapped, so the null check reports progress_layer before
      // ProgressLayerBinding.bind sees it.
      View progressLayer = ViewBindings.findChildViewById(rootView, id);
      if (progressLayer == null) {
        break missingId;
      }
      // Runs before user_avatar and user_name are checked, so the nested binding is created even
      // when a later lookup fails, and the wrapper is then discarded.
      ProgressLayerBinding binding_progressLayer = ProgressLayerBinding.bind(progressLayer);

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

      return new FragmentOrgWelcomeBinding((ConstraintLayout) rootView, createOrg, joinOrg,
          binding_progressLayer, userAvatar, userName);
    }
    // For example, a layout missing only user_name reaches here with id equal to R.id.user_name,
    // since the earlier lookups all succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
