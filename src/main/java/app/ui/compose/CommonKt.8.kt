package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.ThemeProvider
import app.util.extension.clickWithRipple
import coil.compose.SubcomposeAsyncImage

// List item with an avatar, a title and a subtitle, and an optional clickable icon on the right.
// A disabled item is drawn semi-transparent.
@Composable
fun ListItemImageWithDoubleLineTextComplex(
  modifier: Modifier = Modifier,
  id: Long,
  imageUrl: String?,
  title: String,
  subtitle: String,
  rightIcon: Int? = null,
  rightIconTint: Color = ThemeProvider.colors.iconTint,
  onClick: (Long) -> Unit,
  onRightClick: (Long) -> Unit,
  enabled: Boolean = true,
) {
  // The alpha covers the whole row, avatar and icon included.
  val contentAlpha = if (enabled) 1.0f else 0.4f
  Row(
      modifier =
          modifier
              .alpha(contentAlpha)
              .clickWithRipple(onClick = { onClick(id) })
              .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp)
              .fillMaxWidth()
              .height(IntrinsicSize.Min),
      verticalAlignment = Alignment.CenterVertically,
  ) {
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = "avatar",
        modifier =
            Modifier.size(40.dp)
                .aspectRatio(1.0f)
                .clip(ThemeProvider.shapes.avatar),
        loading = {
          Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Shows the title's first character as a placeholder; an empty title gives an empty
            // placeholder.
            Text(text = title.take(1))
          }
        },
        error = {
          Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text = title.take(1))
          }
        },
    )
    // weight(1f) gives the text column all width left over after the avatar and icon, so the icon
    // stays at the right edge and long text is ellipsized.
    Column(modifier = Modifier.padding(start = 16.dp).weight(1.0f)) {
      textTitleMedium(text = title, maxLines = 1, overflow = TextOverflow.Ellipsis)
      textTitleMediumGray(text = subtitle, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }

    // With no icon resource nothing is added, and the text column stretches to the end.
    rightIcon?.let {
      // fillMaxHeight takes the row's height, fixed by IntrinsicSize.Min to its tallest child, so
      // the 48dp-wide tap area spans the full row instead of just the icon.
      Box(
          contentAlignment = Alignment.Center,
          modifier =
              Modifier.clickWithRipple(onClick = { onRightClick(id) })
                  .width(48.dp)
                  .fillMaxHeight(),
      ) {
        Icon(
            painter = painterResource(it),
            contentDescription = null,
            tint = rightIconTint,
        )
      }
    }
  }
}
