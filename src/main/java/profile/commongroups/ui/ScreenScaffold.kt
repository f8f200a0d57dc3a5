package profile.commongroups.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.search3.GroupEvent2
import app.ui.compose.AppBar

/**
 * Scaffold with an app bar whose back action sends [GroupEvent2.ProfileEvent].
 */
@Composable
fun ProfileCommonGroupsScaffold(
    title: String,
    showBack: Boolean = false,
    content: @Composable (PaddingValues) -> Unit,
    onEventSent: (event: GroupEvent2) -> Unit,
) = Scaffold(
    modifier = Modifier,
    topBar = {
        AppBar(
            title,
            showNavigationIcon = showBack,
            onNavigationClick = { onEventSent(GroupEvent2.ProfileEvent) }
        )
    },
    content = content,
)
