/*
 * Shows a full-screen image viewer in Compose for a list of parcelable image items passed in the
 * launching intent. The activity injects its ViewModel factory and hands the intent's images to
 * PreviewViewModel. It then renders ImageViewerScreenDestination and finishes itself when the
 * ViewModel emits a Dismiss effect. Injection must run before the ViewModel is first touched.
 */
package com.obvolia.android.refactoring.feature.imageviewer.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.obvolia.android.dagger.ComponentManager
import app.files.items.ListItem
import app.imagepreview.PreviewEffect
import app.imagepreview.PreviewViewModel
import imageviewer.compose.ImageViewerScreenDestination
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.theme.MainTheme

class ImageViewerActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Created lazily on first access, which reads viewModelFactory, so that access must follow
     * inject.
     */
    private val viewModel: PreviewViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ComponentManager.instance().getViewerPreviewComponent().inject(this)
        // The key must match createIntent. If the extra is absent, showImages is never called.
        intent.getParcelableArrayListExtra<ListItem.AllFilesImageItem>("IMAGES_FOR_PREVIEW")?.let { viewModel.showImages(it) }

        setContentView(
            ComposeView(this).apply {
                setContent {
                    MainTheme {
                        ImageViewerScreenDestination(viewModel)
                    }
                }
            }
        )
        observeEvents()
    }

    private fun observeEvents() {
        lifecycleScope.launch {
            // Runs until the activity's lifecycle scope ends. Effects other than Dismiss are
            // ignored.
            viewModel.events.collectLatest { event ->
                when (event) {
                    is PreviewEffect.Dismiss -> finish()
                    else -> {}
                }
            }
        }
    }

    companion object {
        /**
         * Copies the list into an ArrayList because the intent extra requires one. Items are later
         * read back as AllFilesImageItem.
         */
        fun createIntent(context: Context, images: List<Parcelable>): Intent {
            val intent = Intent(context, ImageViewerActivity::class.java)
            intent.putParcelableArrayListExtra("IMAGES_FOR_PREVIEW", ArrayList(images))
            return intent
        }
    }
}
