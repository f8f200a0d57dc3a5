/*
 * Gives typed access to the date_picker layout: a LinearLayout root with a CalendarView and five
 * Buttons. The inflate overloads create the view tree and pass its root to bind. bind finds the
 * six children in a fixed order and builds the binding only when every one is present. The first
 * child not found stops the lookups, and its ID is the resource named in the thrown
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

/**
 * Binding for date_picker, whose root is a LinearLayout.
 */
public final class DatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final Button nextWeekButton;

  @NonNull
  public final Button okButton;

  @NonNull
  public final Button todayButton;

  @NonNull
  public final Button tomorrowButton;

  /**
   * Private, so only bind can build one, and bind passes only views it has found.
   */
  private DatePickerBinding(@NonNull LinearLayout rootView, @NonNull CalendarView calendarView,
      @NonNull Button deleteButton, @NonNull Button nextWeekButton, @NonNull Button okButton,
      @NonNull Button todayButton, @NonNull Button tomorrowButton) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.deleteButton = deleteButton;
    this.nextWeekButton = nextWeekButton;
    this.okButton = okButton;
    this.todayButton = todayButton;
    this.tomorrowButton = tomorrowButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run calendar, delete, next week, OK, today, tomorrow, and id is reassigned before
      // each one, so it names the view being sought. If calendar_view and delete_button are found
      // but next_week_button is not, the break leaves id as R.id.next_week_button and the later
      // Buttons are not searched.
      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.delete_button;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.next_week_button;
      Button nextWeekButton = ViewBindings.findChildViewById(rootView, id);
      if (nextWeekButton == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.today_button;
      Button todayButton = ViewBindings.findChildViewById(rootView, id);
      if (todayButton == null) {
        break missingId;
      }

      id = R.id.tomorrow_button;
      Button tomorrowButton = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowButton == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; the five Buttons share one
      // type, so a swap would still compile and wire the wrong button.
      return new DatePickerBinding((LinearLayout) rootView, calendarView, deleteButton,
          nextWeekButton, okButton, todayButton, tomorrowButton);
    }
    // Only the first missing ID is reported; fixing it can expose the next missing one on the
    // following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
