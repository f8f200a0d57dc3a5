package imagepicker;

import com.obvolia.android.refactoring.feature.imagepickerpreview.ui.ImagePickerPreviewViewModel;

import dagger.internal.Factory;

/**
 * Makes the picker preview's view model; it takes no dependencies, so one factory serves all.
 */
public final class ImagePickerPreviewViewModelFactory implements Factory<ImagePickerPreviewViewModel> {
  private static final ImagePickerPreviewViewModelFactory INSTANCE = new ImagePickerPreviewViewModelFactory();

  @Override
  public ImagePickerPreviewViewModel get() {
    return newInstance();
  }

  public static ImagePickerPreviewViewModelFactory create() {
    return INSTANCE;
  }

  public static ImagePickerPreviewViewModel newInstance() {
    return new ImagePickerPreviewViewModel();
  }
}
