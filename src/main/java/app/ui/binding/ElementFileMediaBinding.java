/*
 * Maps the element_file_media layout, whose root is a RelativeLayout, onto its three child views.
 * inflate creates the tree and passes the root to bind. bind finds fileInfo, filename and mimeIcon
 * by id, in that order, and throws a NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

public final class ElementFileMediaBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView fileInfo;

  @androidx.annotation.NonNull
  public final android.widget.TextView filename;

  @androidx.annotation.NonNull
  public final android.widget.ImageView mimeIcon;

  private ElementFileMediaBinding(@androidx.annotation.NonNull
      android.widget.RelativeLayout rootView, @androidx.annotation.NonNull
      android.widget.TextView fileInfo, @androidx.annotation.NonNull
      android.widget.TextView filename, @androidx.annotation.NonNull
      android.widget.ImageView mimeIcon) {
    this.rootView = rootView;
    this.fileInfo = fileInfo;
    this.filename = filename;
    this.mimeIcon = mimeIcon;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ElementFileMediaBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater) {
    // Builds the tree with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ElementFileMediaBinding inflate(@androidx.annotation.NonNull
      LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; a given parent only supplies layout params, and attaching
    // happens in the next step if asked for, which needs a non-null parent.
    View root = inflater.inflate(net.obvolia.android.R.layout.element_file_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ElementFileMediaBinding bind(@androidx.annotation.NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // A null lookup jumps past the return to the code below this block, with id still set to the
    // lookup that failed.
    missingId: {
      id = net.obvolia.android.R.id.fileInfo;
      // The search covers the views under rootView, not rootView itself, and a view of a different
      // class here throws ClassCastException.
      android.widget.TextView fileInfo = ViewBindings.findChildViewById(rootView, id);
      if (fileInfo == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.filename;
      android.widget.TextView filename = ViewBindings.findChildViewById(rootView, id);
      if (filename == null) {
        break missingId;
      }

      id = net.obvolia.android.R.id.mimeIcon;
      android.widget.ImageView mimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (mimeIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ElementFileMediaBinding((android.widget.RelativeLayout) rootView, fileInfo,
          filename, mimeIcon);
    }
    // The id is turned into its resource name, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
