/*
 * Looks up package info with the PackageManager call that fits the API level, and uses it to tell
 * whether the Play Store package is installed.
 */
package app.attachments2

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

@Suppress("DEPRECATION")
fun getPackageInfoCompat(
    packageManager: PackageManager,
    packageName: String,
    flags: Int
): PackageInfo {
    // From API 33, flags go in as PackageInfoFlags. Older levels use the deprecated int overload,
    // hence the suppression.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getPackageInfo(
            packageName,
            PackageManager.PackageInfoFlags.of(flags.toLong())
        )
    } else {
        packageManager.getPackageInfo(packageName, flags)
    }
}

fun isPlayStoreInstalled(context: Context): Boolean {
    val pm = context.packageManager
    // A missing package shows up as NameNotFoundException and maps to false; any other exception
    // propagates.
    return try {
        getPackageInfoCompat(pm, "com.android.vending", PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
