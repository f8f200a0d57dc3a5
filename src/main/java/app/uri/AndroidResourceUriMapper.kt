/*
 * Turns an android.resource URI that names a resource by type and name into one that names it by
 * numeric id in the same package; any other URI gives null.
 */
package app.uri

import android.net.Uri
import options.MapperOptions

class AndroidResourceUriMapper : DataMapper<Uri, Uri> {

	override fun toFile(uri: Uri, context: MapperOptions): Uri? {
		if (!uri.isAndroidResourceUri()) return null

		val packageName = uri.authority ?: ""
		val resources = context.context.packageManager.getResourcesForApplication(packageName)
		// Segment 0 is the type and segment 1 the name.
		val resId = resources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], packageName)

		// getIdentifier returns 0 when nothing matches, so this throws IllegalStateException.
		check(resId != 0) { "Invalid android.resource URI: $uri" }

		return Uri.parse("android.resource://$packageName/$resId")
	}

	private fun Uri.isAndroidResourceUri(): Boolean {
		return scheme == "android.resource"
				&& !authority.isNullOrBlank()
				&& pathSegments.size == 2
	}
}
