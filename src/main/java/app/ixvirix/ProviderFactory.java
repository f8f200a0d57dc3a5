package app.ixvirix;

import app.navigation2.ModalSheetController;

import rx.a_2;
import uv.b_2;

public final class ProviderFactory implements b_2 {
  private final a_2 provider;

  public ProviderFactory(a_2 provider) {
    this.provider = provider;
  }

  public static ProviderFactory create(a_2 provider) {
    return new ProviderFactory(provider);
  }

  public static ScheduleSheetPresenter newInstance(ModalSheetController modalSheetController) {
    return new ScheduleSheetPresenter(modalSheetController);
  }

  /**
   * Each call reads the provider again and builds a new presenter. The cast throws
   * ClassCastException if the provider yields anything but a ModalSheetController.
   */
  @Override
  public ScheduleSheetPresenter get() {
    return newInstance((ModalSheetController) provider.get());
  }
}
