/*
 * Binds the crop-image screen, exposing the CropImageView and its toolbar under a ConstraintLayout
 * root. inflate creates the layout detached, adds it to the parent only when asked, and then calls
 * bind. bind checks the two views in order and throws with the name of the first one it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.canhub.cropper.CropImageView;

import net.obvolia.android.R;

public final class CropImageActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final MaterialToolbar toolbar;

  private CropImageActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CropImageView cropImageView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent container; it returns an unattached root for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CropImageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.crop_image_activity, parent, false);
    // Adding the view after inflation, instead of inflating with attach true, keeps root equal to
    // the layout's own root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CropImageActivityBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup, control leaves this block and reaches the throw with id set to the missing
    // view's ID. Only a complete set of views reaches the constructor.
    missingId: {
      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CropImageActivityBinding((ConstraintLayout) rootView, cropImageView, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
