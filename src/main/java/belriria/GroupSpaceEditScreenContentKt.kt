/*
 * Shows a group edit screen built from a GroupEditState and reports each user action as a
 * GroupEditEvent through onEventSent. Tapping the avatar or its icon sets a remembered flag that
 * PickSingleImage watches. When the flag turns true, PickSingleImage opens an image picker, sends
 * the first pick to a crop step, and returns the cropped Uri with its File, which becomes an
 * AvatarClicked event.
 */
package belriria

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import app.ui.compose.avatarWithText
import app.ui.compose.RowButtonImageWithText as iconTextItem
import app.ui.compose.outlinedTextField
import app.intent.ImageCropContract
import app.intent.ImagesPickContract
import app.util.extension.checkStringRes
import app.util.extension.withDefaultPadding
import app.attachments2.FileUtils
import app.groupedit.GroupEditEvent
import app.groupedit.GroupEditState
import java.io.File
import net.obvolia.android.R
import app.theme.ThemeProvider

@Composable
fun GroupSpaceEditScreenContent(
    state: GroupEditState,
    onEventSent: (GroupEditEvent) -> Unit,
    modifier: Modifier = Modifier
){
    // Shared with PickSingleImage: true asks it to open the picker, and both the picker effect and
    // this callback set it back to false.
    val showImagePicker = remember { mutableStateOf(false) }
    PickSingleImage(showPicker = showImagePicker) { resultFile ->
        showImagePicker.value = false
        onEventSent(GroupEditEvent.AvatarClicked(resultFile))
    }

    Column(
        modifier = modifier
    ) {
        // Weight 1f gives this inner column the leftover height, so the delete-group item stays
        // below it at the bottom.
        Column(modifier = Modifier.weight(1f)) {
            avatarWithText(
                modePlaceholderAvatar = state.avatarUrl,
                avatarPath = state.groupId,
                title = state.groupTitle,
                labelText = state.groupTitleLabelId.checkStringRes(),
                errorIcon = R.drawable.ic_photo_camera_white_24dp,
                avatarSize = 0.8f,
                textChange = { onEventSent(GroupEditEvent.TitleText(it)) },
                onClick = { showImagePicker.value = true },
                onIconClick = { showImagePicker.value = true }
            )
            outlinedTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = state.groupDescription,
                textChange = { onEventSent(GroupEditEvent.DescriptionText(it)) },
                labelText = stringResource(R.string.chat_create_description),
                trailingIconRes = when (state.descriptionDeleteButtonVisibility) {
                    // A null icon drops the trailing button, so DeleteDescriptionClicked can be
                    // sent only while the state flag is true.
                    true -> R.drawable.ic_delete_forever_black_24dp
                    false -> null
                },
                onTrailingIconClick = { onEventSent(GroupEditEvent.DeleteDescriptionClicked) }
            )
        }
        // The delete-group row is left out of the layout entirely unless the state asks for it.
        if (state.groupDeleteButtonVisibility) {
            val modifierDrawableClickable = Modifier.withDefaultPadding()
            iconTextItem(
                modifier = modifierDrawableClickable,
                iconRes = R.drawable.ic_delete_forever_black_24dp,
                text = stringResource(R.string.chat_info_delete),
                textColor = ThemeProvider.colors.error,
                onClick = { onEventSent(GroupEditEvent.DeleteGroupClicked) },
            )
        }
    }
}

@Composable
fun PickSingleImage(
    showPicker: MutableState<Boolean>,
    resultFile: (Pair<Uri, File>) -> Unit
) {
    val context = LocalContext.current
    // A Uri.EMPTY result gives no callback, so the flag is not touched and the avatar is
    // unchanged; otherwise the Uri is paired with a File from the path FileUtils resolves for it.
    val cropActivityResultLauncher =
        rememberLauncherForActivityResult(ImageCropContract()) { uri ->
            if (uri != Uri.EMPTY) {
                resultFile(uri to File(FileUtils.getFilePath(context, uri)))
                showPicker.value = false
            }
        }

    val imagesActivityResultLauncher =
        rememberLauncherForActivityResult(ImagesPickContract()) { uris: List<String> ->
            if (uris.isNotEmpty()) {
                // Only the first selected image is cropped and the rest are ignored; an empty
                // selection does nothing.
                cropActivityResultLauncher.launch(uris.first().toUri())
            }
        }

    // The effect restarts each time the flag changes, but it launches the picker only when the new
    // value is true.
    LaunchedEffect(key1 = showPicker.value) {
        if (showPicker.value) {
            imagesActivityResultLauncher.launch(
                false
            )
            // Setting the flag back to false right after launching lets the next tap change the
            // key from false to true again, so the picker can reopen.
            showPicker.value = false
        }
    }
}
