// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieDataSet (library not served here):
// the slices of a pie chart with their colours and the gap between slices.
package com.github.mikephil.charting.data

class PieDataSet(val entries: MutableList<PieEntry>, val label: String) {

    var colors: List<Int> = listOf(0xFF808080.toInt())
        private set

    /** Gap between two slices, in degrees. */
    var sliceSpace: Float = 0f

    /** Takes the colours in order, each with the given alpha (0..255). */
    fun setColors(colors: IntArray, alpha: Int) {
        this.colors = colors.map { (it and 0x00FFFFFF) or (alpha.coerceIn(0, 255) shl 24) }
    }

    fun colorAt(index: Int): Int = colors[index % colors.size]
}
