/*
 * Formats seconds as minutes and two-digit seconds, e.g. 125.7 gives 2:05.
 */
package app.player3

object TimeFormatter {


    @JvmStatic
    fun formatDuration(duration: Float): String {
        val minutes = (duration / 60).toInt()
        val seconds = (duration % 60).toInt()
        return "%d:%02d".format(minutes, seconds)
    }
}
