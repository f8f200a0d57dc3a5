package imageviewer

import com.obvolia.android.refactoring.feature.imageviewer.ui.ImageViewerActivity

/**
 * Gives the full-screen image viewer its view-model factory.
 */
interface ImageViewerComponent {

    fun inject(imageViewerActivity: ImageViewerActivity)
}
