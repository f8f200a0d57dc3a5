package app.imagepreview;

import androidx.lifecycle.u0_2;

import com.obvolia.android.refactoring.feature.imageviewer.ui.ImageViewerActivity;

import tv.a_2;

public abstract class ImageViewerInjector implements a_2 {
    /**
     * ImageViewerActivity is in another package, so its viewModelFactory field must be public.
     */
    public static void injectViewModelFactory(ImageViewerActivity instance,
        u0_2.c_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
