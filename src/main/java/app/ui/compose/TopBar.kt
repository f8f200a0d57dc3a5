/*
 * Draws a single-line Material 3 top app bar whose colors, title style and avatar shape all come
 * from ThemeProvider. The caller picks the leading elements with the flags and the nullable
 * avatar, and gets navigation clicks through a callback. Trailing actions pass straight to
 * TopAppBar. The avatar image loads asynchronously, and a placeholder thumbnail built from the
 * avatar's id and title shows while it loads or if it fails.
 */
package app.ui.compose

import app.avatar.BaseAvatar
import app.permission.ComposeUtil
import app.theme.ThemeProvider
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material3.Text
import coil.compose.SubcomposeAsyncImage

/**
 * The opt-in is required because TopAppBar and TopAppBarDefaults are experimental in Material 3;
 * with only a title given, the navigation slot stays empty.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(
    title: String,
    showNavigationIcon: Boolean = false,
    useCloseIcon: Boolean = false,
    avatar: BaseAvatar? = null,
    onNavigationClick: () -> Unit = {},
    actions: (@Composable RowScope.() -> Unit) = {},
) {
    // The first positional argument is the container color; title and navigation icon share
    // appBarContent, while action icon color keeps the library default.
    val colors = TopAppBarDefaults.topAppBarColors(
        ThemeProvider.colors.appBarBackground,
        titleContentColor = ThemeProvider.colors.appBarContent,
        navigationIconContentColor = ThemeProvider.colors.appBarContent,
    )
    // One line with ellipsis keeps a long title from growing the bar's height.
    TopAppBar(title = {
        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ThemeProvider.typography.appBarTitle,
        )
    },
        navigationIcon = {
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Button and avatar share one Row, so with both present the button comes first and
                // the avatar follows it.
                if (showNavigationIcon) {
                    IconButton(onClick = onNavigationClick) {
                        // useCloseIcon swaps only the glyph; the description stays "Back" and the
                        // click still calls onNavigationClick.
                        Icon(
                            imageVector = if (useCloseIcon) Icons.Filled.Close else Icons.AutoMirrored.Filled.ArrowBack,
                            tint = ThemeProvider.colors.appBarContent,
                            contentDescription = "Back",
                        )
                    }
                }
                if (avatar != null) {
                    // Padding comes before size, so the image is 32dp and occupies 11.7 + 32 + 9 =
                    // 52.7dp of width; clip follows size, so only the 32dp square is shaped.
                    // Loading and error show the same placeholder.
                    SubcomposeAsyncImage(
                        avatar.avatarUrl,
                        contentDescription = "avatar",
                        modifier = Modifier
                                .padding(
                                    start = 11.7.dp,
                                    end = 9.dp,
                                )
                                .size(32.dp).aspectRatio(1f)
                                .clip(ThemeProvider.shapes.avatar),
                        loading = {
                            ComposeUtil.AvatarThumbnail(
                                drawableId = net.obvolia.android.R.drawable.profile_placeholder,
                                avatarId = avatar.id,
                                name = avatar.title,
                                style = ThemeProvider.typography.avatarName
                            )
                        },
                        error = {
                            ComposeUtil.AvatarThumbnail(
                                drawableId = net.obvolia.android.R.drawable.profile_placeholder,
                                avatarId = avatar.id,
                                name = avatar.title,
                                style = ThemeProvider.typography.avatarName
                            )
                        }
                    )
                }
            }
        }, actions = actions,
        colors = colors,
    )
}
