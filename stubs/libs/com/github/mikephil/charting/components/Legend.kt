// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (library not served here):
// whether the chart lists its data set label under the pie.
package com.github.mikephil.charting.components

class Legend {
    var isEnabled: Boolean = true
}
