/*
 * A static member-injection helper that assigns a ViewModelProvider.Factory to an
 * ImageViewerActivity's viewModelFactory field.
 */
package app.imagepreview;

import androidx.lifecycle.ViewModelProvider;

import com.obvolia.android.refactoring.feature.imageviewer.ui.ImageViewerActivity;

import dagger.MembersInjector;

public abstract class ImageViewerInjector implements MembersInjector {
    public static void injectViewModelFactory(ImageViewerActivity instance,
        ViewModelProvider.Factory viewModelFactory) {
        // A plain field write with no null check, so it has to run before the activity first reads
        // viewModelFactory.
        instance.viewModelFactory = viewModelFactory;
    }
}
