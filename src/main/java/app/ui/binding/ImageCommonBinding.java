/*
 * Wraps the image_common layout, whose root ImageView is the only view exposed. bind performs no
 * child lookups: it rejects a null root and casts the rest. Both inflate methods inflate the
 * layout and hand the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.obvolia.android.R;

/**
 * Binding for image_common, whose root is an ImageView.
 */
public final class ImageCommonBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ImageCommonBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, then added to parent only when attachToParent is
    // true. That case requires a non-null parent.
    View root = inflater.inflate(R.layout.image_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCommonBinding bind(@NonNull View rootView) {
    // With no ids to look up, an explicit null check is the only failure path. It reports the
    // fixed message "rootView" instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the root is not an ImageView.
    return new ImageCommonBinding((ImageView) rootView);
  }
}
