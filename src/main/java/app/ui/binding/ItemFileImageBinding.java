/*
 * Binds the item_file_image layout and gives typed access to its preview image, a selectable
 * overlay, and the author, subtitle, where and where-caption texts. Inflating or binding an
 * existing root both end in bind. bind looks up each of the six children in a fixed order and
 * aborts with a NullPointerException at the first missing one. Found views are stored in public
 * final fields by the private constructor.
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

import net.obvolia.android.R;

/**
 * Binding for item_file_image, whose root is a ConstraintLayout.
 */
public final class ItemFileImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageView preview;

  /**
   * The overlay is typed as plain View, so any view class under selectable_overlay is accepted.
   */
  @NonNull
  public final View selectableOverlay;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView where;

  @NonNull
  public final TextView whereCaption;

  private ItemFileImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView author,
      @NonNull ImageView preview, @NonNull View selectableOverlay, @NonNull TextView subTitle,
      @NonNull TextView where, @NonNull TextView whereCaption) {
    this.rootView = rootView;
    this.author = author;
    this.preview = preview;
    this.selectableOverlay = selectableOverlay;
    this.subTitle = subTitle;
    this.where = where;
    this.whereCaption = whereCaption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added below only when attachToParent is true. That case
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_file_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileImageBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run author, preview, selectable_overlay, sub_title, where, where_caption.
    // Example: if only where_caption is absent, the first five lookups succeed, the last one
    // breaks, and the message names where_caption.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.selectable_overlay;
      View selectableOverlay = ViewBindings.findChildViewById(rootView, id);
      if (selectableOverlay == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.where;
      // The where and where_caption views use different ids, so a layout that defines only one of
      // them fails at the other.
      TextView where = ViewBindings.findChildViewById(rootView, id);
      if (where == null) {
        break missingId;
      }

      id = R.id.where_caption;
      TextView whereCaption = ViewBindings.findChildViewById(rootView, id);
      if (whereCaption == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if the layout's root
      // type differs.
      return new ItemFileImageBinding((ConstraintLayout) rootView, author, preview,
          selectableOverlay, subTitle, where, whereCaption);
    }
    // getResourceName gives the "package:type/entry" form, such as "<package>:id/sub_title", for
    // the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
