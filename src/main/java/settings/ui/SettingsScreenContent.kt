/*
 * Renders a settings column with three parts: a switch for the confidential setting, a dropdown
 * for the feed length period, and a block of gray device and app lines taken from state. User
 * actions leave only as SettingsEvent values through onEventSent. The switch reads its value back
 * from state, so it changes only when the caller supplies a new SettingsState. The dropdown
 * instead keeps its own remembered label, which changes at once on a click.
 */
package settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.permission.ComposeUtil
import app.settings.getFeedLengthLabel
import app.settings.parseFeedLength
import app.settings2.SettingsEvent
import app.settings2.SettingsState
import app.ui.compose.textBodyMedium
import app.ui.compose.textBodyMediumGray
import app.ui.compose.textTitleMedium
import app.theme.ThemeProvider
import androidx.compose.ui.semantics.contentDescription
import net.obvolia.android.R

/**
 * The opt-in is needed because ExposedDropdownMenuBox and its menu are experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreenContent(
    state: SettingsState,
    onEventSent: (event: SettingsEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    val localContext = LocalContext.current
    Column(modifier = modifier.padding(16.dp)) {
        textTitleMedium(text = stringResource(R.string.settings_confidential_title))
        // The text gets weight 1f, so it fills the remaining width and pushes the switch to the
        // row's end.
        Row(verticalAlignment = Alignment.CenterVertically) {
            textBodyMedium(Modifier.weight(1f), stringResource(R.string.settings_confidential))
            // The switch holds no state of its own. It shows
            // state.userSettings.showMyPhone, so it flips only once the event has produced
            // a new state.
            Switch(
                checked = state.userSettings.showMyPhone,
                onCheckedChange = {
                    onEventSent(SettingsEvent.EnableConfidentialControl(it))
                },
                modifier = Modifier.padding(start = 16.dp)
                    .semantics { contentDescription = "Switch" },
                colors = ComposeUtil.switchColors()
            )
        }
        HorizontalDivider(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp), color = ThemeProvider.getColors().surfaceVariant)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            textTitleMedium(text = stringResource(R.string.feed_length_period_title))
            // The labels are read from the string array resource once and kept across
            // recompositions. They are read again only when localContext changes.
            val options = remember(localContext) {
                val matcherStartLine = localContext.resources.getStringArray(R.array.feed_length)
                matcherStartLine
            }
            var expanded by remember { mutableStateOf(false) }
            // The label starts from state.userSettings.feedPeriodType via getFeedLengthLabel. This
            // remember has no key, so later changes to feedPeriodType in state do not update it;
            // only a menu click does.
            var selectedOption by remember { mutableStateOf(state.userSettings.feedPeriodType.getFeedLengthLabel(localContext)) }

            // onExpandedChange flips the flag, so tapping the anchor opens a closed menu and
            // closes an open one.
            ExposedDropdownMenuBox(
                expanded = expanded,
                onExpandedChange = { expanded = !expanded },
                modifier = Modifier.widthIn(max = 170.dp).padding(start = 16.dp)
            ) {
                // The field is read-only and disabled, with an empty onValueChange, so the user
                // cannot type in it. Its text changes only through selectedOption, and menuAnchor
                // ties the menu's position to it.
                OutlinedTextField(
                    value = selectedOption,
                    onValueChange = {},
                    colors = ComposeUtil.outlinedTextFieldColors(),
                    textStyle = ThemeProvider.getTypography().bodyMedium,
                    readOnly = true,
                    enabled = false,
                    trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded) },
                    modifier = Modifier.menuAnchor()
                )
                // Tapping outside the menu or pressing back closes it without changing the
                // selection.
                ExposedDropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                    modifier = Modifier.background(ThemeProvider.getColors().surfaceVariant)
                ) {
                    // Each click stores the label, closes the menu, and sends FeedPeriodSelection.
                    // The event carries the value from parseFeedLength applied to the clicked
                    // label with the same context, not the label text itself.
                    options.forEach { item ->
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = item,
                                    style = ThemeProvider.getTypography().bodyMedium,
                                )
                            },
                            onClick = {
                                selectedOption = item
                                expanded = false
                                onEventSent(SettingsEvent.FeedPeriodSelection(item.parseFeedLength(localContext)))
                            },
                            contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                            colors = MenuDefaults.itemColors(textColor = ThemeProvider.getColors().textPrimary)
                        )
                    }
                }
            }
        }
        // This divider separates the editable settings above from the read-only information below.
        HorizontalDivider(modifier = Modifier.padding(top = 16.dp, bottom = 16.dp), color = ThemeProvider.getColors().surfaceVariant)
        // Manufacturer, brand, model, SDK and app version are shown one per line in this fixed
        // order. They are passed straight from state with no formatting here.
        textBodyMediumGray(text = state.manufacturer)
        textBodyMediumGray(text = state.brand)
        textBodyMediumGray(text = state.model)
        textBodyMediumGray(text = state.sdk)
        textBodyMediumGray(text = state.appVersion)
    }
}
