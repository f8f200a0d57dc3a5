/*
 * Binds dialog_status_picker: a ConstraintLayout root with a close icon, a close overlay, a label
 * and a RecyclerView. inflate reads the layout detached, attaches it on request, and passes its
 * root to bind. bind resolves the four ids in order and either returns a full binding or throws a
 * NullPointerException naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class StatusPickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  /**
   * Held as plain View, so this id may sit on any widget type, whereas closeIcon beside it must be
   * an ImageView.
   */
  @NonNull
  public final View closeOverlay;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView recyclerView;

  private StatusPickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull View closeOverlay, @NonNull TextView label,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.closeOverlay = closeOverlay;
    this.label = label;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is built without parent layout parameters and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static StatusPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_status_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusPickerDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.closeOverlay;
      View closeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (closeOverlay == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The same id is used in dialog_orgs_picker, but the search stays within this rootView, so
      // the two dialogs' lists never clash.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new StatusPickerDialogBinding((ConstraintLayout) rootView, closeIcon, closeOverlay,
          label, recyclerView);
    }
    // When only the RecyclerView is absent, id is R.id.recyclerView here and the message ends with
    // its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
