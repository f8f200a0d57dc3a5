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
import components.avatarWithText
import components.iconTextItem
import components.outlinedTextField
import app.intent.ImageCropContract
import app.intent.ImagesPickContract
import extensions.checkStringRes
import extensions.withDefaultPadding
import files.getFilePath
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
    // Remembered so the picker request survives recomposition.
    val showImagePicker = remember { mutableStateOf(false) }
    PickSingleImage(showPicker = showImagePicker) { resultFile ->
        showImagePicker.value = false
        onEventSent(GroupEditEvent.AvatarClicked(resultFile))
    }

    Column(
        modifier = modifier
    ) {
        // Weight makes this block take all remaining height, so the delete item stays at the
        // bottom.
        Column(modifier = Modifier.weight(1f)) {
            avatarWithText(
                avatarUrl = state.avatarUrl,
                placeholderColor = state.avatarPlaceholderColor,
                textInput = state.groupTitle,
                textPlaceholder = state.groupTitleLabelId.checkStringRes(),
                addPhotoIcon = R.drawable.ic_photo_camera_white_24dp,
                scale = 0.8f,
                onTextInputChanged = { onEventSent(GroupEditEvent.TitleText(it)) },
                onAvatarClick = { showImagePicker.value = true },
                onAvatarCameraClick = { showImagePicker.value = true }
            )
            outlinedTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                label = state.groupDescription,
                onTextInputChanged = { onEventSent(GroupEditEvent.DescriptionText(it)) },
                placeholder = stringResource(R.string.chat_create_description),
                trailingIconId = when (state.descriptionDeleteButtonVisibility) {
                    true -> R.drawable.ic_delete_forever_black_24dp
                    false -> null
                },
                onTrailingIconClick = { onEventSent(GroupEditEvent.DeleteDescriptionClicked) }
            )
        }
        // The group delete row is shown only when the state allows it.
        if (state.groupDeleteButtonVisibility) {
            val modifierDrawableClickable = Modifier.withDefaultPadding()
            iconTextItem(
                modifier = modifierDrawableClickable,
                iconId = R.drawable.ic_delete_forever_black_24dp,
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
    val cropActivityResultLauncher =
        rememberLauncherForActivityResult(ImageCropContract()) { uri ->
            if (uri != Uri.EMPTY) {
                // The caller receives both the cropped Uri and a File built from its resolved
                // path.
                resultFile(uri to File(context.getFilePath(uri)))
                showPicker.value = false
            }
        }

    val imagesActivityResultLauncher =
        rememberLauncherForActivityResult(ImagesPickContract()) { uris: List<String> ->
            if (uris.isNotEmpty()) {
                // Only the first picked image goes on to cropping; an empty result ends the flow.
                cropActivityResultLauncher.launch(uris.first().toUri())
            }
        }

    // Keyed on the flag so each change to true starts the picker. Resetting it to false right
    // after launching lets the next tap change the key again; otherwise a second true-to-true tap
    // would not restart this effect.
    LaunchedEffect(key1 = showPicker.value) {
        if (showPicker.value) {
            imagesActivityResultLauncher.launch(
                false
            )
            showPicker.value = false
        }
    }
}
