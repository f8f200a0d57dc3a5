/*
 * Declares one injection method that takes an ImagePickerPreviewActivity as its target.
 */
package app.imagepicker;

import com.obvolia.android.refactoring.feature.imagepickerpreview.ui.ImagePickerPreviewActivity;

public interface ImagePickerPreviewComponent {
    void inject(ImagePickerPreviewActivity target);
}
