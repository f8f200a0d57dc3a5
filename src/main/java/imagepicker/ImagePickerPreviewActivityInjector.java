package imagepicker;

import androidx.lifecycle.ViewModelProvider;
import com.obvolia.android.refactoring.feature.imagepickerpreview.ui.ImagePickerPreviewActivity;

import dagger.MembersInjector;

public abstract class ImagePickerPreviewActivityInjector implements MembersInjector<ImagePickerPreviewActivity> {
  public static void injectViewModelFactory(ImagePickerPreviewActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
