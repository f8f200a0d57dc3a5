/*
 * Wraps screen content in a Material 3 Scaffold whose app bar offers navigation, save and share
 * actions for an image preview. The navigation click sends PreviewEvent.Confirm through
 * onEventSent. The save button sets a remembered flag. While the flag is true, composition runs a
 * multi-permission request for the first entry of state.items, saves that entry to the gallery in
 * a coroutine once all permissions are granted, and clears the flag when the request finishes.
 * Share caches the first entry's image and passes the cached file to shareFile, while effects from
 * events are collected and ignored.
 */
package imageviewer.compose

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.imagepreview.PreviewEffect
import app.imagepreview.PreviewEvent
import app.imagepreview.PreviewState
import app.permission.ImageFiles
import app.permission.FeatureThatRequiresMultiplePermissions
import app.permission.shareFile
import app.ui.compose.AppBar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import net.obvolia.android.R

/**
 * The content lambda is handed unchanged to the Scaffold, which supplies the padding that keeps it
 * clear of the app bar.
 */
@Composable
fun ImageViewerScreenScaffold(
    title: String,
    showNavigation: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
    state: PreviewState,
    events: Flow<PreviewEffect>?,
    onEventSent: (PreviewEvent) -> Unit
) {
    val context = LocalContext.current
    // This scope is tied to this composition, so a save or share still running when the screen
    // leaves composition is cancelled.
    val scope = rememberCoroutineScope()

    // 权限请求状态
    var isRequestingPermission by remember { mutableStateOf(false) }

    // 处理权限请求
    if (isRequestingPermission) {
        // 获取当前图片信息用于保存
        val index = state.items.firstOrNull()

        // When state.items is empty, no permission UI is composed and nothing is saved.
        if (index != null) {
            // On API 33 and above, the granular media read permissions are requested; older
            // versions ask for external storage write and read instead.
            val permissions = if (Build.VERSION.SDK_INT >= 33) {
                listOf(
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            } else {
                listOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
            val rationaleMsg = stringResource(R.string.photoview_request_permission)
            // The timestamp is taken at composition time and passed as the request's result key.
            val uniqueKey = System.currentTimeMillis()
            FeatureThatRequiresMultiplePermissions(
                permissions = permissions,
                dialogText = rationaleMsg,
                resultKey = uniqueKey,
                onAllPermissionsGranted = {
                    // 权限已授予，保存图片
                    scope.launch() {
                        // Only the first item's url and name are saved, whichever image is on
                        // screen.
                        ImageFiles.saveImageToGallery(
                            context,
                            index.url,
                            index.name
                        )
                    }
                },
                onFinish = {
                    isRequestingPermission = false
                }
            )
        }
    }

    // With a constant key, this effect starts once when first composed and is not relaunched on
    // recomposition.
    LaunchedEffect(key1 = "side-effects-key") {
        // Effects are consumed without further handling
        events?.onEach {
        }?.collect()
    }


    val scaffoldContent: @Composable (PaddingValues) -> Unit = content
    Scaffold(
        modifier = Modifier,
        topBar = {
            AppBar(
                title,
                showNavigation,
                onNavigationClick = { onEventSent(PreviewEvent.Confirm) },
                actions = {
                    IconButton(onClick = {
                        // Reset first so that a repeated click triggers a new request
                        isRequestingPermission = false
                        isRequestingPermission = true
                    }) {
                        Text("保存", modifier = Modifier.padding(horizontal = 8.dp))
                    }
                    IconButton(onClick = {
                        scope.launch {
                            // 获取当前图片信息
                            val index =
                                state.items.firstOrNull() ?: return@launch
                            // Share stops silently if there is no item, the item has no url, or
                            // caching returns null.
                            val imageUrl = index.url ?: return@launch

                            // 缓存图片并分享
                            val cachedFile = ImageFiles.cacheSharedImage(
                                context,
                                imageUrl
                            ) ?: return@launch

                            // 分享图片
                            shareFile(context, cachedFile)
                        }
                    }) {
                        Text("分享", modifier = Modifier.padding(horizontal = 8.dp))
                    }
                }
            )
        },
        content = scaffoldContent
    )
}
