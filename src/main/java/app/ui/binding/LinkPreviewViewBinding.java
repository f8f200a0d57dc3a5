/*
 * Binds a link-preview layout made of an attachment image with a loading spinner, title and
 * description texts, and a play overlay built from a Group, an image and a plain View. inflate
 * produces the root and defers to bind, which resolves all seven children by ID before building
 * the object. No field is therefore ever null on a returned instance, and the first absent child
 * aborts the lookup and is reported by resource name.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class LinkPreviewViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachment;

  @NonNull
  public final ProgressBar imageLoader;

  @NonNull
  public final TextView linkDescription;

  @NonNull
  public final TextView linkTitle;

  /**
   * Group is a helper view; setting its visibility applies to every view listed in its referenced
   * IDs in the layout.
   */
  @NonNull
  public final Group playGroup;

  @NonNull
  public final ImageView playImage;

  /**
   * Typed as plain View, so only View operations are available without a cast.
   */
  @NonNull
  public final View playOverlay;

  /**
   * Two TextViews and two ImageViews sit in this parameter list. Swapping linkDescription and
   * linkTitle, or attachment and playImage, still compiles but wires the wrong widgets.
   */
  private LinkPreviewViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attachment, @NonNull ProgressBar imageLoader,
      @NonNull TextView linkDescription, @NonNull TextView linkTitle, @NonNull Group playGroup,
      @NonNull ImageView playImage, @NonNull View playOverlay) {
    this.rootView = rootView;
    this.attachment = attachment;
    this.imageLoader = imageLoader;
    this.linkDescription = linkDescription;
    this.linkTitle = linkTitle;
    this.playGroup = playGroup;
    this.playImage = playImage;
    this.playOverlay = playOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkPreviewViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkPreviewViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind sees the layout's own ConstraintLayout root; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.view_link_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkPreviewViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.attachment;
      ImageView attachment = ViewBindings.findChildViewById(rootView, id);
      if (attachment == null) {
        break missingId;
      }

      id = R.id.imageLoader;
      ProgressBar imageLoader = ViewBindings.findChildViewById(rootView, id);
      if (imageLoader == null) {
        break missingId;
      }

      id = R.id.linkDescription;
      TextView linkDescription = ViewBindings.findChildViewById(rootView, id);
      if (linkDescription == null) {
        break missingId;
      }

      id = R.id.linkTitle;
      TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      id = R.id.playGroup;
      Group playGroup = ViewBindings.findChildViewById(rootView, id);
      if (playGroup == null) {
        break missingId;
      }

      id = R.id.playImage;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.playOverlay;
      View playOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playOverlay == null) {
        break missingId;
      }

      // Casting the root requires it to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LinkPreviewViewBinding((ConstraintLayout) rootView, attachment, imageLoader,
          linkDescription, linkTitle, playGroup, playImage, playOverlay);
    }
    // id still holds the failed lookup's ID, for example playOverlay if only that view is absent.
    // getResourceName turns it into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
