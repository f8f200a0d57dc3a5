/*
 * Binds the fragment_org_create screen: a toolbar, organisation name and mail inputs with their
 * layouts, an avatar image and progress bar, a create button, a user avatar and name, several
 * labels, and an included progress layer. inflate builds the layout and delegates to bind. bind
 * resolves fifteen IDs in order and stops at the first one not found, throwing a
 * NullPointerException that names it. Several fields have names that differ from their IDs. The
 * progress layer is wrapped in its own ProgressLayerBinding rather than held as a bare view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class OrgCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the ID avatar, not avatarImage, so renaming the field does not change which view
   * is bound.
   */
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ProgressBar avatarProgress;

  /**
   * Bound from the ID createOrg.
   */
  @NonNull
  public final MaterialButton createOrgButton;

  @NonNull
  public final ImageView imageView;

  /**
   * orgMailInput comes from the ID orgMail and orgNameInput from orgName. Their TextInputLayout
   * wrappers have IDs that match the field names.
   */
  @NonNull
  public final TextInputEditText orgMailInput;

  @NonNull
  public final TextInputLayout orgMailLayout;

  @NonNull
  public final TextInputEditText orgNameInput;

  @NonNull
  public final TextInputLayout orgNameLayout;

  /**
   * A nested binding for the included progress layer, built by passing the view found under
   * progress_layer to ProgressLayerBinding.bind.
   */
  @NonNull
  public final ProgressLayerBinding progressLayer;

  @NonNull
  public final TextView textPhoto;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final TextView userName;

  private OrgCreateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatarImage,
      @NonNull ProgressBar avatarProgress, @NonNull MaterialButton createOrgButton,
      @NonNull ImageView imageView, @NonNull TextInputEditText orgMailInput,
      @NonNull TextInputLayout orgMailLayout, @NonNull TextInputEditText orgNameInput,
      @NonNull TextInputLayout orgNameLayout, @NonNull ProgressLayerBinding progressLayer,
      @NonNull TextView textPhoto, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull MaterialToolbar toolbar, @NonNull ImageView userAvatar,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.avatarProgress = avatarProgress;
    this.createOrgButton = createOrgButton;
    this.imageView = imageView;
    this.orgMailInput = orgMailInput;
    this.orgMailLayout = orgMailLayout;
    this.orgNameInput = orgNameInput;
    this.orgNameLayout = orgNameLayout;
    this.progressLayer = progressLayer;
    this.textPhoto = textPhoto;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrgCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with a null parent there are no container layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrgCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from it while leaving
    // attachment to addView. A true attachToParent therefore requires a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_org_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrgCreateBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before the lookup, and a null result breaks out of this block
    // with id still naming that view. Only the first view not found in this order is reported. For
    // example, a layout lacking textPhoto throws naming textPhoto, and textView1 through userName
    // are never searched.
    missingId: {
      id = R.id.avatar;
      ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatarProgress;
      ProgressBar avatarProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (avatarProgress == null) {
        break missingId;
      }

      id = R.id.createOrg;
      MaterialButton createOrgButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (createOrgButton == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.orgMail;
      TextInputEditText orgMailInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (orgMailInput == null) {
        break missingId;
      }

      id = R.id.orgMailLayout;
      TextInputLayout orgMailLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (orgMailLayout == null) {
        break missingId;
      }

      id = R.id.orgName;
      TextInputEditText orgNameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (orgNameInput == null) {
        break missingId;
      }

      id = R.id.orgNameLayout;
      TextInputLayout orgNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (orgNameLayout == null) {
        break missingId;
      }

      // The included layout's root is found by its progress_layer ID like any other child. Only a
      // view that was found reaches ProgressLayerBinding.bind, which receives that view rather
      // than rootView.
      id = R.id.progress_layer;
      View progress_layer = ViewBindings.findChildViewById(rootView, id);
      if (progress_layer == null) {
        break missingId;
      }
      ProgressLayerBinding progressLayer = ProgressLayerBinding.bind(progress_layer);

      id = R.id.textPhoto;
      TextView textPhoto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPhoto == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded at this point. The root cast happens only now, so a
      // root that is not a ConstraintLayout throws ClassCastException after the searches.
      return new OrgCreateBinding((ConstraintLayout) rootView, avatarImage, avatarProgress,
          createOrgButton, imageView, orgMailInput, orgMailLayout, orgNameInput, orgNameLayout,
          progressLayer, textPhoto, textView1, textView2, toolbar, userAvatar, userName);
    }
    // Turns the saved numeric ID into its resource name, so the message names the ID and not the
    // field. For example, the name ends in id/orgMail when the mail input is not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
