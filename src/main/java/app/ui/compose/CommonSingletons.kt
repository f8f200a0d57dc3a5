/*
 * Holds ready-made composable lambdas that show the shared list items, cards, chips, buttons and
 * icons with fixed sample data and handlers that do nothing. Each value is a property of a Kotlin
 * object, so it is created once, when the object is first used, and every caller gets that same
 * lambda instance. Lambdas drawing groups or users take their data from the sample() factories of
 * the lite item classes. None of the lambdas read or change shared state, so they can be used in
 * any order.
 */
package app.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.group4.GroupItemLite
import app.theme.ThemeProvider
import com.obvolia.android.models.db.GroupModel
import com.obvolia.android.models.db.getStringResource
import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType
import net.obvolia.android.R
import org.talsara.lite.OrgUserItemLite

/* Shared composable lambdas used by the common components. */
internal object CommonSingletons {

    /**
     * The trailing click handler is empty, so tapping the invite row does nothing.
     */
    val inviteChipLambda = @Composable {
        RowButtonImageWithText(
            iconRes = R.drawable.ic_add_user,
            text = stringResource(R.string.my_space_invite),
        ) { }
    }

    val departmentItemLambda = @Composable {
        GroupStructureCard(
            modifier = Modifier.padding(16.dp),
            item = GroupTagType.DEPARTMENT,
            onClick = {}
        )
    }

    /**
     * Same card as departmentItemLambda; the only difference is selected = true, which lets the
     * two states be shown side by side.
     */
    val departmentSelectedLambda = @Composable {
        GroupStructureCard(
            modifier = Modifier.padding(16.dp),
            item = GroupTagType.DEPARTMENT,
            onClick = {},
            selected = true
        )
    }

    /**
     * The when has no else branch, so it must cover every GroupModel.Tag entry; adding a tag
     * breaks compilation until it gets a branch here. userCount is passed twice: first to choose
     * the plural form, then as the format argument. For example, 1 picks the singular string and 5
     * the plural one, each showing the number.
     */
    val publicGroupInfoLambda = @Composable {
        GroupItemLite.sample().run {
            listItemWithImage(
                id = id,
                imageUrl = avatar,
                title = title,
                subtitle = when(tag) {
                    GroupModel.Tag.TEAM, GroupModel.Tag.PROCESS, GroupModel.Tag.DISCUSSION ->
                        pluralStringResource(R.plurals.chat_info_public_group, userCount, userCount)
                    GroupModel.Tag.PROJECT ->
                        pluralStringResource(R.plurals.chat_info_public_project, userCount, userCount)
                },
                onClick = {}
            )

        }
    }


    /**
     * Dense variant that adds a delete icon on the right with its own empty click handler. The
     * subtitle is chosen by tag the same way as in publicGroupInfoLambda.
     */
    val publicGroupInfoDenseLambda = @Composable {
        GroupItemLite.sample().run {
            ListItemImageWithDoubleLineTextComplex(
                id = id,
                imageUrl = avatar,
                title = title,
                subtitle = when(tag) {
                    GroupModel.Tag.TEAM, GroupModel.Tag.PROCESS, GroupModel.Tag.DISCUSSION ->
                        pluralStringResource(R.plurals.chat_info_public_group, userCount, userCount)
                    GroupModel.Tag.PROJECT ->
                        pluralStringResource(R.plurals.chat_info_public_project, userCount, userCount)
                },
                rightIcon = R.drawable.ic_delete_forever_black_24dp,
                onClick = {},
                onRightClick = {}
            )
        }
    }


    /**
     * width is applied before padding, so the 200.dp width includes the 16.dp padding on both
     * sides and leaves 168.dp for the card content.
     */
    val userCardLambda = @Composable {
        OrgUserItemLite.sample().run {
            CardWithImageAndDoubleLineText(
                modifier = Modifier.width(200.dp).padding(16.dp),
                id = id,
                title = name,
                subtitle = jobTitle,
                imageUrl = avatar,
                onClick = {},
            )
        }
    }

    val userCardCompactLambda = @Composable {
        OrgUserItemLite.sample().run {
            CardWithImageAndSmallDoubleLineText(
                modifier = Modifier.width(200.dp).padding(16.dp),
                id = id,
                title = name,
                subtitle = jobTitle,
                imageUrl = avatar,
                onClick = {},
                enabled = true,
            )
        }
    }

    /**
     * badgeCount is fixed at 100, so the badge can be checked with a three-digit number.
     */
    val inviteButtonFullLambda: @Composable () -> Unit = {
        RowButtonImageWithTextAndBadge(
            imageRes = R.drawable.ic_add_user,
            text = stringResource(R.string.my_space_invite),
            badgeCount = 100,
            onClick = {},
        )
    }

    /**
     * Draws nothing; the RowScope receiver lets it be passed where row content is expected.
     */
    val badgeLambda: @Composable RowScope.() -> Unit = { }

    /**
     * The BoxScope receiver fits it to box content. The 28.dp icon takes its tint from the theme's
     * secondary text color.
     */
    val badgedBoxMoreLambda: @Composable BoxScope.() -> Unit = {
        Icon(
            Icons.Default.MoreVert,
            modifier =Modifier.size(28.dp),
            tint = ThemeProvider.colors.textSecondary,
            contentDescription = "More"
        )
    }

    /**
     * Draws the group sample with a delete icon on the right. The subtitle follows the same
     * tag-to-plural rule as the other group items.
     */
    val deleteGroupInfoLambda = @Composable {
        GroupItemLite.sample().run {
            ListItemImageWithDoubleLineTextComplex(
                id = id,
                imageUrl = avatar,
                title = title,
                subtitle = when(tag) {
                    GroupModel.Tag.TEAM, GroupModel.Tag.PROCESS, GroupModel.Tag.DISCUSSION ->
                        pluralStringResource(R.plurals.chat_info_public_group, userCount, userCount)
                    GroupModel.Tag.PROJECT ->
                        pluralStringResource(R.plurals.chat_info_public_project, userCount, userCount)
                },
                rightIcon = R.drawable.ic_delete_forever_black_24dp,
                onClick = {},
                onRightClick = {}
            )
        }
    }

    val sampleDividerLambda = @Composable {
        // Uses a literal label rather than a string resource, so the text is not translated.
        DividerWithText(text = "Sample divider")
    }

    val guestsPlaceholderLambda = @Composable {
        EmptyScreenWithDoubleLineText(
            firstLine = stringResource(R.string.group_guests_placeholder_title),
            secondLine = stringResource(R.string.group_guests_placeholder_description),
        )
    }

    /**
     * avatarPath is 0L and the trailing content lambda is empty, so only the error icon, title and
     * label show.
     */
    val textIconLambda = @Composable {
        avatarWithText(avatarPath = 0L, errorIcon = R.drawable.ic_photo_camera_white_24dp,
            title = "Text title", labelText = "Text label",
            textChange = {}, onClick = {}) { }
    }

    val inviteButtonLambda = @Composable {
        rowButtonWithTextAndBadge(
            title = stringResource(R.string.my_space_invite),
            badgeCount = 100,
        ) { }
    }

    val dismissActionLambda = @Composable {
        RetryBlock {
        }
    }

    /**
     * Sized with FilterChipDefaults.IconSize so it matches the icon size Material 3 filter chips
     * use.
     */
    val doneIconButtonLambda = @Composable {
        Icon(
            modifier = Modifier.size(FilterChipDefaults.IconSize),
            imageVector = Icons.Default.Done,
            contentDescription = "Done",
        )
    }

    val doneTextButtonLambda = @Composable {
        Icon(
            modifier = Modifier.size(FilterChipDefaults.IconSize),
            imageVector = Icons.Default.Done,
            contentDescription = "Done",
        )
    }

    /**
     * Each Tag entry is paired with its string resource in declaration order, so the chips follow
     * the enum order. TEAM starts selected, and the Int passed to onSelected is ignored, so the
     * selection never changes.
     */
    val tagChoicesLambda = @Composable {
        GroupModel.Tag.entries.map {
            it to it.getStringResource()
        }.let {
            filterChipsRow(
                itemLabels = it,
                selected = GroupModel.Tag.TEAM,
                onSelected = { _: Int -> }
            )
        }
    }

    val iconTitleLambda = @Composable {
        CommonKt.ListItemIconWithDoubleLineText(
            iconRes = R.drawable.ic_txt,
            title = "Icon title",
            subtitle = "Icon subtitle",
            onClick = {}
        )
    }

    /**
     * Both placeholder lambdas call the same medium body text preview.
     */
    val placeholderLambda = @Composable { textBodyMediumPreview() }

    val placeholderAltLambda = @Composable { textBodyMediumPreview() }
}
