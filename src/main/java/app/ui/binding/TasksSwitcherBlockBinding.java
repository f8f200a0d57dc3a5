/*
 * Inflates or wraps the tasks_switcher_block layout and exposes its LinearLayout root plus two
 * TextViews. Both inflate overloads end in bind, which resolves schedule_toggle and then
 * status_toggle below the root. The binding is either fully populated or not created at all,
 * because a missing child raises an exception that names its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

/**
 * Binding for tasks_switcher_block, whose root is a LinearLayout.
 */
public final class TasksSwitcherBlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView scheduleToggle;

  @NonNull
  public final TextView statusToggle;

  private TasksSwitcherBlockBinding(@NonNull LinearLayout rootView,
      @NonNull TextView scheduleToggle, @NonNull TextView statusToggle) {
    this.rootView = rootView;
    this.scheduleToggle = scheduleToggle;
    this.statusToggle = statusToggle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasksSwitcherBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasksSwitcherBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater here; it is attached below, and only when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.tasks_switcher_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TasksSwitcherBlockBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress. If schedule_toggle is missing, the break happens before
    // status_toggle is looked up, so the message always names the first missing view in this
    // order.
    missingId: {
      id = R.id.schedule_toggle;
      TextView scheduleToggle = ViewBindings.findChildViewById(rootView, id);
      if (scheduleToggle == null) {
        break missingId;
      }

      id = R.id.status_toggle;
      TextView statusToggle = ViewBindings.findChildViewById(rootView, id);
      if (statusToggle == null) {
        break missingId;
      }

      // Requires a LinearLayout root, or the cast throws ClassCastException.
      return new TasksSwitcherBlockBinding((LinearLayout) rootView, scheduleToggle, statusToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
