/*
 * Optional flex justify value and a flag selecting linear layout.
 */
package app.bundle

data class CommonBundleConfig(
    val justifyContent: Int? = null,
    val useLine: Boolean = false,
)
