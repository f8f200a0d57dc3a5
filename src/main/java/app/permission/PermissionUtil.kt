/*
 * Checks a set of runtime permissions in Compose and runs the caller's callbacks once all are
 * granted; otherwise it shows a confirmation dialog. Confirming either launches the system
 * permission request or, when that request can no longer appear, opens the app's settings page.
 */
package app.permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.extensions.showToastRes
import app.ui.compose.RepeatPickers
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import net.obvolia.android.R

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun FeatureThatRequiresMultiplePermissions(
    permissions: List<String>,
    dialogText: String,
    resultKey: Long,
    onAllPermissionsGranted: () -> Unit,
    onFinish: () -> Unit
) {
    val context = LocalContext.current
    val allPermissions = rememberMultiplePermissionsState(permissions = permissions)
    var showPermissionDialog by remember { mutableStateOf(false) }
    // Records that the system request has been launched, because shouldShowRationale is also false
    // before the first request.
    var permissionRequested by remember { mutableStateOf(false) }

    // Reruns when the granted flag flips or resultKey changes, so a grant from the system dialog
    // triggers both callbacks, and a new key forces another check.
    LaunchedEffect(allPermissions.allPermissionsGranted, resultKey) {
        if (allPermissions.allPermissionsGranted) {
            onAllPermissionsGranted()
            onFinish()
        } else {
            showPermissionDialog = true
        }
    }
    if (showPermissionDialog) {
        RepeatPickers.showConfirmDialog(
            onDismissRequest = {
                showPermissionDialog = false
                onFinish()
            },
            onConfirmation = {
                if (allPermissions.allPermissionsGranted || allPermissions.shouldShowRationale || !permissionRequested) {
                    permissionRequested = true
                    allPermissions.launchMultiplePermissionRequest()
                    showPermissionDialog = false
                } else {
                    // The request can no longer be shown, so open the app's system settings instead
                    showPermissionDialog = false
                    context.showToastRes(R.string.error_storage_is_unavailable)
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    // A package URI with this app's name makes the settings screen open this app's
                    // details page.
                    intent.data = Uri.fromParts("package", context.packageName, null)
                    context.startActivity(intent)
                }
            },
            text = dialogText,
            confirmButtonText = stringResource(R.string.action_ok),
            dismissButtonText = stringResource(R.string.action_cancel),
        )
    }
}
