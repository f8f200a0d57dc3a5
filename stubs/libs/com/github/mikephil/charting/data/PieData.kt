// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieData (library not served here):
// the one data set a pie chart draws.
package com.github.mikephil.charting.data

class PieData(val dataSet: PieDataSet) {
    val total: Float
        get() = dataSet.entries.sumOf { it.value.toDouble() }.toFloat()
}
