/*
 * Supplies ScheduleSheetPresenter instances. get takes a ModalSheetController from the single
 * provider and passes it to newInstance, so each call builds a new presenter.
 */
package app.ixvirix;

import app.navigation2.ModalSheetController;

import javax.inject.Provider;
import dagger.internal.Factory;

public final class ProviderFactory implements Factory {
  private final Provider provider;

  public ProviderFactory(Provider provider) {
    this.provider = provider;
  }

  public static ProviderFactory create(Provider provider) {
    return new ProviderFactory(provider);
  }

  public static ScheduleSheetPresenter newInstance(ModalSheetController modalSheetController) {
    return new ScheduleSheetPresenter(modalSheetController);
  }

  @Override
  public ScheduleSheetPresenter get() {
    // A value that is not a ModalSheetController throws ClassCastException at this cast.
    return newInstance((ModalSheetController) provider.get());
  }
}
