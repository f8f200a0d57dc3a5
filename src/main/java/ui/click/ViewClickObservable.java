/*
 * Observable that emits ClickEvent.INSTANCE for each click on one view. Subscribing builds a
 * ClickListener that serves as both the subscription handle and the view's click listener, and
 * disposing it removes the listener from the view.
 */
package ui.click;

import android.view.View;

import app.lifecycle.AbstractDisposable;

import reactive.FlowSubscriber;
import reactive.Observable;

import bindings.ClickEvent;
import bindings.Preconditions;

final class ViewClickObservable extends Observable {

  private final View view;

  ViewClickObservable(View view) {
    this.view = view;
  }

  @Override
  protected void subscribeActual(FlowSubscriber subscriber) {
    if (!Preconditions.isValid(subscriber)) {
      return;
    }

    ClickListener listener = new ClickListener(view, subscriber);
    // The subscriber receives the handle before any click can be delivered.
    subscriber.onSubscribe(listener);
    // A View holds a single click listener, so this replaces any earlier one, including one from
    // another subscription.
    view.setOnClickListener(listener);
  }

  static final class ClickListener extends AbstractDisposable implements View.OnClickListener {
    private final View view;
    private final FlowSubscriber subscriber;

    ClickListener(View view, FlowSubscriber subscriber) {
      this.view = view;
      this.subscriber = subscriber;
    }

    @Override
    protected void onDispose() {
      view.setOnClickListener(null);
    }

    @Override
    public void onClick(View view) {
      // Clicks that arrive after disposal emit nothing.
      if (!isDisposed()) {
        subscriber.onNext(ClickEvent.INSTANCE);
      }
    }
  }
}
