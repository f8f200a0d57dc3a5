/*
 * Wraps one inflation of the item_file_document layout and keeps typed references to its seven
 * child views, so callers reach them without their own lookups. Control runs from either inflate
 * overload into bind. bind finds every child by id and either returns a fully filled instance or
 * throws. getRoot hands back the ConstraintLayout that bind requires as the layout's top element.
 * Every field is final and set once, so an instance always points at the views of a single
 * inflation.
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

public final class FileDocumentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final View fileOverlay;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView where;

  @NonNull
  public final TextView whereCaption;

  private FileDocumentItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView author,
      @NonNull View fileOverlay, @NonNull TextView name, @NonNull ImageView preview,
      @NonNull TextView subTitle, @NonNull TextView where, @NonNull TextView whereCaption) {
    this.rootView = rootView;
    this.author = author;
    this.fileOverlay = fileOverlay;
    this.name = name;
    this.preview = preview;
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
  public static FileDocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root gets no layout params from a container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the inflated root itself
    // rather than the parent; attaching is done afterwards by hand. A parent, when given, still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_file_document, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileDocumentItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent view, so only that id is reported
      // even when later views are also missing. For example, if author is found but fileOverlay is
      // not, id still holds R.id.fileOverlay when the block is left.
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.fileOverlay;
      View fileOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fileOverlay == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.where;
      TextView where = ViewBindings.findChildViewById(rootView, id);
      if (where == null) {
        break missingId;
      }

      id = R.id.whereCaption;
      TextView whereCaption = ViewBindings.findChildViewById(rootView, id);
      if (whereCaption == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException rather than the missing-view error.
      return new FileDocumentItemBinding((ConstraintLayout) rootView, author, fileOverlay, name,
          preview, subTitle, where, whereCaption);
    }
    // Reached only through a break, so id names the view that was not found; getResourceName turns
    // the int into the full resource name, ending in id/ and the entry name, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
