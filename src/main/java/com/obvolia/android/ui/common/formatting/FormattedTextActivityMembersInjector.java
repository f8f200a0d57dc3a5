/*
 * Static setters that dependency injection calls to place the activity's three presenters into its
 * fields: the formatted-text presenter and the image and video observing presenters. Each one
 * plainly overwrites its field.
 */
package com.obvolia.android.ui.common.formatting;

import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter;
import com.obvolia.android.ui.common.presenter.ObserveVideoPresenter;

import dagger.MembersInjector;

public abstract class FormattedTextActivityMembersInjector implements MembersInjector {
  public static void injectPresenter(FormattedTextActivity instance, FormattedTextPresenter presenter) {
    // This is a direct field write, so it compiles only while the field stays visible to this
    // package.
    instance.presenter = presenter;
  }

  public static void injectObserveImagePresenter(FormattedTextActivity instance,
      ObserveMediaPresenter observeImagePresenter) {
    instance.observeImagePresenter = observeImagePresenter;
  }

  public static void injectObserveVideoPresenter(FormattedTextActivity instance,
      ObserveVideoPresenter observeVideoPresenter) {
    instance.observeVideoPresenter = observeVideoPresenter;
  }
}
