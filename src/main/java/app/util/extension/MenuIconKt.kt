package app.util.extension

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The icon of a menu row: a 32dp square, 16dp in from the start.
 */
fun Modifier.menuIcon(): Modifier = this.padding(start = 16.dp).size(32.dp)
