package app.ui.compose

import app.avatar.BaseAvatar
import app.permission.ComposeUtil
import app.theme.ThemeProvider
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import f1.c_2
import j1.e_2
import m0.a_2
import m0.b_2
import n0.a_2 as iconLib
import o0.c_2 as iconsLib
import q0.k2_2
import q0.l2_2
import q0.n5_2
import q0.o_2
import q0.z4_2
import u5.m_2

/**
 * With the defaults, only the title is drawn, with no navigation icon, no avatar and no actions.
 */
@Composable
fun AppBar(
    title: String,
    showNavigationIcon: Boolean = false,
    useCloseIcon: Boolean = false,
    avatar: BaseAvatar? = null,
    onNavigationClick: () -> Unit = {},
    actions: (@Composable RowScope.() -> Unit) = {},
) {
    val colors = n5_2.a.d(
        ThemeProvider.colors.appBarBackground(),
        titleContentColor = ThemeProvider.colors.appBarContent(),
        navigationIconContentColor = ThemeProvider.colors.appBarContent(),
    )
    // The title is held to one line.
    o_2.c(title = {
        z4_2.b(
            text = title,
            overflow = t2.t_2.a.b(),
            maxLines = 1,
            style = ThemeProvider.typography.appBarTitle(),
        )
    },
        navigationIcon = {
            Row(
                verticalAlignment = c_2.a.i(),
            ) {
                // The avatar does not depend on this flag, so it can appear with no navigation
                // button before it.
                if (showNavigationIcon) {
                    k2_2.a(onClick = onNavigationClick) {
                        // useCloseIcon only swaps the drawn vector; the description stays "Back"
                        // and the click still calls onNavigationClick.
                        l2_2.b(
                            imageVector = if (useCloseIcon) iconsLib.a(
                                b_2.a
                            ) else iconLib.a(
                                a_2.a
                            ),
                            tint = ThemeProvider.colors.appBarContent(),
                            contentDescription = "Back",
                        )
                    }
                }
                if (avatar != null) {
                    // The start and end padding sit around a 32.dp box, and aspectRatio(1f) keeps
                    // that box square.
                    m_2.a(
                        avatar.avatarUrl,
                        contentDescription = "avatar",
                        modifier = e_2.a(
                            t_2.r(
                                q_2.m(
                                    Modifier,
                                    start = 11.7.dp,
                                    end = 9.dp,
                                ),
                                32.dp,
                            ).aspectRatio(1f),
                            ThemeProvider.shapes.avatar(),
                        ),
                        loading = {
                            ComposeUtil.AvatarThumbnail(
                                defaultIconId = net.obvolia.android.R.drawable.profile_placeholder,
                                id = avatar.id,
                                name = avatar.title,
                                nameTextStyle = ThemeProvider.typography.avatarName()
                            )
                        },
                        error = {
                            ComposeUtil.AvatarThumbnail(
                                defaultIconId = net.obvolia.android.R.drawable.profile_placeholder,
                                id = avatar.id,
                                name = avatar.title,
                                nameTextStyle = ThemeProvider.typography.avatarName()
                            )
                        }
                    )
                }
            }
        }, actions = actions,
        colors = colors,
    )
}
