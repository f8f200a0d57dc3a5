package ui.click;

import android.view.View;

import reactive.Observable;

import bindings.Preconditions;

/**
 * React to clicks on {@link View}s.
 *
 */
public abstract class ViewClicks {

  /**
   * Creates an observable that emits an event for every click on the given {@link View}.
   *
   * @param view A view to observe clicks.
   */
  public static Observable observeClicks(View view) {
    // Null is rejected here, when the observable is created, not later at subscription.
    Preconditions.checkNotNull(view, "view == null");
    return new ViewClickObservable(view);
  }
}
