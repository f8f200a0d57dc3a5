/*
 * Wraps a found-item row, made of an image and a title, inside a LinearLayout root. Callers either
 * inflate a fresh row, optionally attached to a parent, or pass an existing root to bind. bind
 * resolves both children by ID and throws NullPointerException with the resource name of whichever
 * is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class FoundItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView currentImage;

  @NonNull
  public final TextView foundItemTitle;

  private FoundItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView currentImage,
      @NonNull TextView foundItemTitle) {
    this.rootView = rootView;
    this.currentImage = currentImage;
    this.foundItemTitle = foundItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attachment is decided afterwards by
    // attachToParent, so bind always receives the row's own root.
    View root = inflater.inflate(R.layout.element_found_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoundItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.currentImage;
      ImageView currentImage = ViewBindings.findChildViewById(rootView, id);
      if (currentImage == null) {
        break missingId;
      }

      id = R.id.foundItemTitle;
      TextView foundItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (foundItemTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the LinearLayout cast assumes the layout's root
      // type.
      return new FoundItemBinding((LinearLayout) rootView, currentImage, foundItemTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
