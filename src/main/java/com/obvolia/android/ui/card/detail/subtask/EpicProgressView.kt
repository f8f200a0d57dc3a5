/*
 * Shows an epic's progress as two equal-width bars in one Compose row, hosted inside a
 * ConstraintLayout: a count bar in the accent color and a time bar in the text color. The layout
 * is inflated once when the view is built, and the row's content is filled from setProgress.
 */
package com.obvolia.android.ui.card.detail.subtask

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.inflate2
import app.extensions.initView
import app.theme.ThemeProvider
import app.ui.binding.ViewEpicProgressBinding
import app.ui.subtask.drawCountProgressWide
import app.ui.subtask.drawTimeProgressWide

class EpicProgressView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Inflating with attach set to true makes the layout's views children of this view, so the
     * composeView exists before setProgress is first called.
     */
    private val binding =
        ViewEpicProgressBinding::class.inflate2(LayoutInflater.from(context), this, true)

    /**
     * progress.first and progress.second go to the count bar in that order, while times is passed
     * on whole as a pair.
     */
    fun setProgress(progress: Pair<Int, Int>, times: Pair<Long, Long>) {
        binding.composeView.initView {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both bars get weight 1f, so they split the row width evenly; the time bar's 12dp
                // start padding is taken from inside its own half.
                drawCountProgressWide(
                    modifier = Modifier.weight(1f),
                    progress.first,
                    progress.second,
                    ThemeProvider.instance.getColors().accent,
                    height = 5.dp
                )

                drawTimeProgressWide(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 12.dp),
                    timePair = times,
                    color = ThemeProvider.instance.getColors().text,
                    height = 5.dp
                )
            }
        }
    }

}
