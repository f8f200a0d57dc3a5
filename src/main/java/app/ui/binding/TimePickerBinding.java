/*
 * Inflates or wraps the time_picker layout and exposes its LinearLayout root, two Buttons and a
 * NumberPicker. Both inflate overloads end in bind, which resolves delete_button, ok_button and
 * time_picker in that order. The first missing ID raises a NullPointerException naming it, so a
 * returned binding always holds all three children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

/**
 * Binding for time_picker, whose root is a LinearLayout.
 */
public final class TimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final NumberPicker timePicker;

  private TimePickerBinding(@NonNull LinearLayout rootView, @NonNull Button deleteButton,
      @NonNull Button okButton, @NonNull NumberPicker timePicker) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.okButton = okButton;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without attaching; attaching happens below, so a true flag with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so after a break id names the failed child. If only
    // ok_button is absent, id is R.id.ok_button and time_picker is never looked up.
    missingId: {
      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.time_picker;
      // The generic result is cast to NumberPicker on assignment, so a view with this ID of
      // another class throws ClassCastException.
      NumberPicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // The cast throws unless the root is a LinearLayout.
      return new TimePickerBinding((LinearLayout) rootView, deleteButton, okButton, timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
