/*
 * Binds the local_attachment layout and exposes its preview and error images, file name and file
 * info texts, and a progress bar. Both inflate methods end in bind. bind looks up the five
 * children by id in a fixed order and throws with the resource name of the first one it cannot
 * find. The private constructor assigns every field exactly once.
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
 * Binding for local_attachment, whose root is a ConstraintLayout.
 */
public final class LocalAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attachmentError;

  @NonNull
  public final TextView fileInfo;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView preview;

  /**
   * This is a platform ProgressBar, found under the progress id.
   */
  @NonNull
  public final ProgressBar progress;

  private LocalAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attachmentError, @NonNull TextView fileInfo, @NonNull TextView fileName,
      @NonNull ImageView preview, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.attachmentError = attachmentError;
    this.fileInfo = fileInfo;
    this.fileName = fileName;
    this.preview = preview;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the parent can supply layout parameters;
    // attaching happens below on request. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.local_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalAttachmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is attachment_error, file_info, file_name, preview, progress. id always
    // holds the id of the lookup in progress, so a break reports the right view.
    missingId: {
      id = R.id.attachment_error;
      ImageView attachmentError = ViewBindings.findChildViewById(rootView, id);
      if (attachmentError == null) {
        break missingId;
      }

      id = R.id.file_info;
      TextView fileInfo = ViewBindings.findChildViewById(rootView, id);
      if (fileInfo == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.progress;
      // The view's type comes from the generic return of findChildViewById at this assignment. If
      // a view with this id exists but is not a ProgressBar, the assignment throws
      // ClassCastException rather than the missing-view error.
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the root is of another type.
      return new LocalAttachmentBinding((ConstraintLayout) rootView, attachmentError, fileInfo,
          fileName, preview, progress);
    }
    // Example: with preview missing, id equals R.id.preview after the break, and the message ends
    // in "<package>:id/preview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
