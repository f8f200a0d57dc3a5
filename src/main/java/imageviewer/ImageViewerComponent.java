package imageviewer;

import com.obvolia.android.refactoring.feature.imageviewer.ui.ImageViewerActivity;

public interface ImageViewerComponent {
    void inject(ImageViewerActivity imageViewerActivity);
}
