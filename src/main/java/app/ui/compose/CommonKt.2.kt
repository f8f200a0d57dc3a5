package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.theme.ThemeProvider
import coil.compose.SubcomposeAsyncImage

///////
/// The card view with image and double line text content. Very configurable.
/// When disabled the card is faded out and ignores clicks.
///////
@Composable
fun CardWithImageAndDoubleLineText(
    modifier: Modifier = Modifier,
    id: Long,
    title: String,
    subtitle: String?,
    imageUrl: String?,
    onClick: ((Long) -> Unit)? = null,
    enabled: Boolean = true
) {
    // Disabled cards fade as a whole, image and text included, at 40% opacity.
    val appliedModifier = if (enabled) modifier else modifier.alpha(0.4f)
    // Taps are filtered here rather than by ElevatedCard, so a disabled card ignores them. With a
    // null onClick, a tap does nothing.
    ElevatedCard(
        { if (enabled) onClick?.invoke(id) },
        modifier = appliedModifier,
        shape = ThemeProvider.getShapes().b(),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        colors = CardDefaults.cardColors(
            containerColor = ThemeProvider.getColors().m(),
            disabledContainerColor = ThemeProvider.getColors().m().copy(alpha = 0.4f)
        )
    ) {
        Column {
            // The square, clipped image uses the card's own shape. While loading it shows the
            // title. On failure it shows a placeholder icon.
            SubcomposeAsyncImage(
                model = imageUrl,
                contentDescription = "avatar",
                modifier = Modifier
                    .aspectRatio(1f)
                    .clip(ThemeProvider.getShapes().b()),
                loading = { CardImageDoubleLineContentA(id, title) },
                error = { CardImageDoubleLineContentB(id, title) }
            )
            // Both texts are held to one line with an ellipsis so every card in a grid keeps the
            // same height.
            textTitleMedium(
                modifier = Modifier.padding(
                    start = 12.dp,
                    top = 12.dp,
                    end = 12.dp,
                    bottom = 4.dp
                ),
                text = title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // A null subtitle becomes an empty string. The row still takes one line of height, so
            // cards with and without a subtitle line up.
            textTitleMediumGray(
                modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
                text = subtitle ?: "",
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

///////
/// The card view with image and small double line text content.
/// When disabled the card is faded out and ignores clicks.
///////
@Composable
fun CardWithImageAndSmallDoubleLineText(
    modifier: Modifier = Modifier,
    id: Long,
    title: String,
    subtitle: String?,
    imageUrl: String?,
    onClick: ((Long) -> Unit)? = null,
    enabled: Boolean = true
) {
    val appliedModifier = if (enabled) modifier else modifier.alpha(0.4f)
    ElevatedCard(
        { if (enabled) onClick?.invoke(id) },
        modifier = appliedModifier,
        shape = ThemeProvider.getShapes().b(),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        colors = CardDefaults.cardColors(
            containerColor = ThemeProvider.getColors().m(),
            disabledContainerColor = ThemeProvider.getColors().m().copy(alpha = 0.4f)
        )
    ) {
        Column {
            // Crop fills the square and cuts off any overflow. The larger card keeps the library
            // default scaling instead.
            SubcomposeAsyncImage(
                model = imageUrl,
                contentDescription = "avatar",
                modifier = Modifier
                    .aspectRatio(1f)
                    .clip(ThemeProvider.getShapes().b()),
                loading = { SmallCardImageDoubleLineContentA(id, title) },
                error = { SmallCardImageDoubleLineContentB(id, title) },
                contentScale = ContentScale.Crop
            )
            textTitleSmall(
                modifier = Modifier.padding(
                    start = 12.dp,
                    top = 12.dp,
                    end = 12.dp,
                    bottom = 4.dp
                ),
                text = title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // Same role as the gray subtitle in the larger card, but built inline with the small
            // typography style.
            Text(
                subtitle ?: "",
                Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
                color = ThemeProvider.getColors().v(),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeProvider.getTypography().h()
            )
        }
    }
}

@Composable
private fun CardImageDoubleLineContentA(id: Long, title: String) {
    // Loading state: the title, centred, stands in for the image.
    Text(
        title, Modifier.padding(12.dp),
        color = ThemeProvider.getColors().v(),
        textAlign = TextAlign.Center
    )
}

@Composable
private fun CardImageDoubleLineContentB(id: Long, title: String) {
    // Error state: a fixed drawable, whatever the id or title.
    Image(painterResource(R.drawable.ic_image_check), "placeholder", Modifier.padding(12.dp))
}

@Composable
private fun SmallCardImageDoubleLineContentA(id: Long, title: String) {
    // Small-card loading state, using the same small style as the subtitle.
    Text(
        title, Modifier.padding(12.dp),
        color = ThemeProvider.getColors().v(),
        textAlign = TextAlign.Center, style = ThemeProvider.getTypography().h()
    )
}

@Composable
private fun SmallCardImageDoubleLineContentB(id: Long, title: String) {
    Image(painterResource(R.drawable.ic_image_check), "placeholder", Modifier.padding(12.dp))
}
