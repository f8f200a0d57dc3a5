/*
 * Binds dialog_message_action_picker, whose CoordinatorLayout root contains a LinearLayout with ID
 * bottom_sheet and a RecyclerView with ID actions_list. Inflation hands the root to bind, which
 * looks up actions_list first and bottom_sheet second. It returns a binding only when both are
 * found. A missing view ends in a NullPointerException whose message carries the resource name of
 * the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

/**
 * Binding for dialog_message_action_picker, whose root is a CoordinatorLayout.
 */
public final class DialogMessageActionPickerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found anywhere beneath the root, not only as a direct child, because findChildViewById calls
   * findViewById on each child.
   */
  @NonNull
  public final RecyclerView actionsList;

  @NonNull
  public final LinearLayout bottomSheet;

  private DialogMessageActionPickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView actionsList, @NonNull LinearLayout bottomSheet) {
    this.rootView = rootView;
    this.actionsList = actionsList;
    this.bottomSheet = bottomSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageActionPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMessageActionPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching, so it returns this root, while the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_message_action_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMessageActionPickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actions_list;
      RecyclerView actionsList = ViewBindings.findChildViewById(rootView, id);
      if (actionsList == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      LinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout makes this cast throw ClassCastException.
      return new DialogMessageActionPickerBinding((CoordinatorLayout) rootView, actionsList,
          bottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
