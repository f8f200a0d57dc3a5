/*
 * Exposes the eight child views of the element_chat_forwarded_image layout as final fields on one
 * object. The object holds two image views, a progress bar, four text views and one untyped view.
 * Either inflate overload produces the view tree and passes its root to bind. bind looks up each
 * child in field order and either returns a fully filled binding or throws an exception naming the
 * first missing id. Every field is set once in the private constructor, and no field is ever null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

/**
 * Holds the views of the {@code element_chat_forwarded_image} layout.
 */
public final class ElementChatForwardedImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachment;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView forwardTitle;

  @NonNull
  public final ProgressBar imageLoader;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView parentMessageAuthor;

  @NonNull
  public final TextView time;

  /**
   * Looked up as a plain View with no cast, so any view type carrying this id satisfies the
   * binding.
   */
  @NonNull
  public final View view7;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ElementChatForwardedImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attachment, @NonNull ImageView avatar, @NonNull TextView forwardTitle,
      @NonNull ProgressBar imageLoader, @NonNull TextView name,
      @NonNull TextView parentMessageAuthor, @NonNull TextView time, @NonNull View view7) {
    this.rootView = rootView;
    this.attachment = attachment;
    this.avatar = avatar;
    this.forwardTitle = forwardTitle;
    this.imageLoader = imageLoader;
    this.name = name;
    this.parentMessageAuthor = parentMessageAuthor;
    this.time = time;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementChatForwardedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementChatForwardedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so the returned view is the layout root, and
    // attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.element_chat_forwarded_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementChatForwardedImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports the missing view
    int id;
    // Each step assigns id before its lookup. When a lookup returns null and breaks out of this
    // labeled block, id still names that view, and the code after the block reports it. Later
    // lookups are skipped, so only the first missing view appears in the message.
    missingId: {
      id = R.id.attachment;
      ImageView attachment = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (attachment == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.forwardTitle;
      TextView forwardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forwardTitle == null) {
        break missingId;
      }

      id = R.id.imageLoader;
      ProgressBar imageLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (imageLoader == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.parentMessageAuthor;
      TextView parentMessageAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (parentMessageAuthor == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.view7;
      // Unlike the earlier lookups, this one has no cast, so it cannot fail on the view's type,
      // only on its absence.
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when the inflated root is a
      // different type. This check is separate from the missing-view path.
      return new ElementChatForwardedImageBinding((ConstraintLayout) rootView, attachment, avatar,
          forwardTitle, imageLoader, name, parentMessageAuthor, time, view7);
    }
    // getResourceName returns the full package:type/entry form. For example, a layout without the
    // time view yields a message ending in id/time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
