/*
 * Wraps a Material 3 Scaffold with an app bar showing the title and an optional back icon, passing
 * the scaffold's padding to the caller's content.
 */
package app.repeating

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.inject.CardsEvent
import app.ui.compose.AppBar

@Composable
fun RepeatingScreenScaffold(
  title: String,
  showBack: Boolean = false,
  content: @Composable (PaddingValues) -> Unit,
  onEventSent: (CardsEvent) -> Unit
) {
  // A back click is only reported as CardsEvent.Back through onEventSent.
  Scaffold(
    modifier = Modifier,
    topBar = {
      AppBar(
        title = title, showNavigationIcon = showBack,
        onNavigationClick = {
          onEventSent(CardsEvent.Back)
        }
      )
    },
    content = content
  )
}
