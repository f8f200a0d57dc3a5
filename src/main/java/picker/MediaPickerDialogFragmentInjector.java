package picker;

import com.obvolia.android.ui.mediapicker.MediaPickerDialogFragment;
import com.obvolia.android.ui.mediapicker.MediaPickerPresenter;

/**
 * The members injector DaggerAppComponent calls for the media picker sheet: it sets the presenter
 * field that the sheet's @ProvidePresenter hands to Moxy.
 */
public final class MediaPickerDialogFragmentInjector {
  private MediaPickerDialogFragmentInjector() {
  }

  public static void injectPresenter(MediaPickerDialogFragment instance, MediaPickerPresenter presenter) {
    instance.presenter = presenter;
  }
}
