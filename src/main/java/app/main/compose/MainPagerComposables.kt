/*
 * Holds one composable lambda, lambda1, that draws a single Text.
 */
package app.main.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object MainPagerComposables {
    val lambda1 = @Composable {
        Text(text = "")
    }
}
