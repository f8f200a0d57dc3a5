/*
 * Hosts the image picker preview. It reads the selected image URIs from its launch intent, hands
 * them to the view model and shows the Compose screen bound to that view model. Events from the
 * view model decide how the screen ends: it either returns the filtered URIs as a result or just
 * finishes. Callers build the launch intent with createIntent and read the result under the
 * FILTERED_IMAGES key.
 */
package com.obvolia.android.refactoring.feature.imagepickerpreview.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.imagepreview2.ImagePickerPreviewScreenDestination
import app.theme.MainTheme
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.imagePickerPreviewComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ImagePickerPreviewActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: ImagePickerPreviewViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the view model is first used, because the lazy viewModels delegate
        // reads viewModelFactory on first access.
        ComponentManager.instance().imagePickerPreviewComponent.inject(this)
        val selectedUris = intent.getStringArrayListExtra("SELECTED_IMAGES")
        // The view model keeps its state across recreation, such as rotation, so images load only
        // while its items are empty. A missing extra loads nothing.
        if (viewModel.state.value.items.isEmpty()) selectedUris?.let { viewModel.loadImages(it) }
        val composeView = ComposeView(this).apply {
            setContent {
                MainTheme {
                    ImagePickerPreviewScreenDestination(viewModel = viewModel)
                }
            }
        }
        setContentView(composeView)
        observeEvents()
    }

    // Returns the filtered images to the caller or closes the screen on cancel.
    private fun observeEvents() {
        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.eventChannel.collectLatest {
                when (it) {
                    is ImagePickerPreviewEvent.FilteredUris -> setResultUris(it.uris)
                    is ImagePickerPreviewEvent.Cancel -> finish()
                }
            }
        }
    }

    private fun setResultUris(uris: List<String>) {
        val resultIntent = Intent().apply {
            putStringArrayListExtra("FILTERED_IMAGES", ArrayList(uris))
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    companion object Launcher {
        fun createIntent(context: Context, selectedImages: List<String>): Intent {
            val intent = Intent(context, ImagePickerPreviewActivity::class.java)
            intent.putStringArrayListExtra("SELECTED_IMAGES", ArrayList(selectedImages))
            return intent
        }
    }
}
