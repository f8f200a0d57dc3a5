// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.PieEntry (library not served here):
// one slice value of a pie chart.
package com.github.mikephil.charting.data

class PieEntry(val value: Float)
