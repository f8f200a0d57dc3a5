/*
 * Provides Compose helpers that turn the app theme from ThemeProvider into Material 3 color sets,
 * build styled AnnotatedStrings and draw letter avatars. AvatarThumbnail works out a background
 * swatch and a symbol, then hands them to ColorBoxWithText or falls back to a drawable. Each color
 * builder reads ThemeProvider.instance when it is called, so it picks up whatever theme is current
 * at composition. Apart from the remembered avatar values, no state is kept between calls.
 */
package app.permission

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.ColorPalette
import app.theme.ThemeProvider
import app.util.extension.firstCodePoint
import app.util.extension.lastDigit
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.SpanStyle
import kotlin.math.abs
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp

object ComposeUtil {

/** Width that grows with the number of decimal digits of [digits]. */
fun dpForDigits(digits: Int): Dp {
  // The width comes from the length of the decimal string, and a minus sign counts toward it. For
  // example, 42 gives "42", which is length 2 and maps to 10; -5 gives "-5", which is also length
  // 2 and maps to 10. Any value of four or more characters maps to 22.
  val x =
    when (digits.toString().length) {
      0 -> 0f
      1 -> 4f
      2 -> 10f
      3 -> 16f
      else -> 22f
    }
  return Dp(x)
}

private val ValidIndexRange = (0..100_000)

/** Shows the first letter of [name] on a color picked from [avatarId]; without a name, uses [drawableId]. */
@Composable
fun AvatarThumbnail(
  modifier: Modifier = Modifier,
  drawableId: Int,
  avatarId: Long? = null,
  name: String?,
  style: TextStyle = ThemeProvider.instance.getTypography().avatarInitials,
) {
  // The swatch is recomputed only when avatarId changes. A null avatarId becomes 0 and selects
  // swatches[0]. abs keeps the index from being negative.
  val backgroundColor =
    remember(avatarId) {
      val value = avatarId?.lastDigit() ?: 0
      val swatch = ColorPalette.swatches[abs(value)]
      swatch
    }
  // A null or blank name gives an empty symbol, so the text drawn is empty rather than failing.
  val symbol =
    remember(name) {
      when {
        name.isNullOrBlank() -> ""
        else -> name.firstCodePoint()
      }
    }
  // Only a null name falls back to the drawable. A blank but non-null name still draws the colored
  // box, with an empty symbol.
  if (name != null) {
    ColorBoxWithText(
      modifier = modifier,
      color = backgroundColor,
      symbol = symbol,
      style = style,
    )
  } else {
    Image(painterResource(drawableId), null, modifier)
  }
}

/**
 * Draws the colored box with the symbol in white on top. The Box aligns its content to TopStart,
 * but the Text overrides this with its own align(Center), so the symbol is centered.
 */
@Composable
fun ColorBoxWithText(
  modifier: Modifier = Modifier,
  color: Color,
  symbol: String,
  style: TextStyle = ThemeProvider.instance.getTypography().avatarInitials,
) {
  Box(modifier = modifier.background(color), contentAlignment = Alignment.TopStart) {
    Text(
      text = symbol,
      modifier = Modifier.align(Alignment.Center),
      color = Color.White,
      style = style,
    )
  }
}

/**
 * Appends each pair's text in list order and styles only that span. Because each style is popped
 * before the next pair, styles never stack. For example, [("a", bold), ("b", red)] gives "ab",
 * with bold on 0 to 1 and red on 1 to 2. An empty list gives an empty AnnotatedString.
 */
fun buildAnnotatedFromPairs(
  textStyles: List<Pair<String, SpanStyle>>
): AnnotatedString {
  return AnnotatedString
    .Builder()
    .run {
      for (each in textStyles) {
        val index = pushStyle(each.second)
        // The finally hands the index back to pop even if append throws, so later pairs start from the
        // same state.
        try {
          append(each.first)
        } finally {
          pop(index)
        }
      }
      toAnnotatedString()
    }
}

/**
 * Checked and unchecked states use the same thumb and track colors. Disabled states reuse those
 * colors at 0.4 alpha, except the disabled unchecked border, which is Unspecified.
 */
@Composable
fun switchColors() =
  SwitchDefaults.colors(
    checkedThumbColor = ThemeProvider.instance.getColors().accent,
    uncheckedThumbColor = ThemeProvider.instance.getColors().accent,
    checkedTrackColor = ThemeProvider.instance.getColors().outline,
    uncheckedTrackColor = ThemeProvider.instance.getColors().outline,
    uncheckedBorderColor = ThemeProvider.instance.getColors().outline,
    disabledCheckedThumbColor = ThemeProvider.instance.getColors().accent.copy(alpha = 0.4f),
    disabledUncheckedThumbColor =
      ThemeProvider.instance.getColors().accent.copy(alpha = 0.4f),
    disabledCheckedTrackColor = ThemeProvider.instance.getColors().outline.copy(alpha = 0.4f),
    disabledUncheckedTrackColor = ThemeProvider.instance.getColors().outline.copy(alpha = 0.4f),
    disabledUncheckedBorderColor = Color.Unspecified,
  )

/**
 * The unchecked box uses the same accent color as the checked fill, and the checkmark is always
 * white.
 */
@Composable
fun checkBoxColors() =
  CheckboxDefaults.colors(
    checkedColor = ThemeProvider.instance.getColors().accent,
    uncheckedColor = ThemeProvider.instance.getColors().accent,
    checkmarkColor = Color.White,
  )

/**
 * Returns a launcher that starts an activity through the StartActivityForResult contract and
 * ignores whatever result comes back.
 */
@Composable
fun rememberShareLinkLauncher() =
  rememberLauncherForActivityResult(
    contract = ActivityResultContracts.StartActivityForResult(),
    onResult = {},
  )

/**
 * When highlighted is true, the focused border uses surfaceVariant, the same color as the
 * unfocused border. The disabled border takes whichever color that choice picks, at 0.4 alpha.
 */
@Composable
fun outlinedTextFieldColors(highlighted: Boolean = false) =
  OutlinedTextFieldDefaults.colors(
    focusedTextColor = ThemeProvider.instance.getColors().text,
    unfocusedTextColor = ThemeProvider.instance.getColors().text,
    disabledTextColor = ThemeProvider.instance.getColors().text.copy(alpha = 0.4f),
    focusedBorderColor =
      if (highlighted) ThemeProvider.instance.getColors().surfaceVariant
      else ThemeProvider.instance.getColors().outline,
    unfocusedBorderColor = ThemeProvider.instance.getColors().surfaceVariant,
    cursorColor = ThemeProvider.instance.getColors().accent,
    disabledBorderColor =
      (if (highlighted) ThemeProvider.instance.getColors().surfaceVariant
      else ThemeProvider.instance.getColors().outline).copy(alpha = 0.4f),
  )

/**
 * The opt-in is needed because DatePickerDefaults.colors is marked as experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun calendarColors() =
  DatePickerDefaults.colors(
    containerColor = ThemeProvider.instance.getColors().surface,
    headlineContentColor = ThemeProvider.instance.getColors().text,
    weekdayContentColor = ThemeProvider.instance.getColors().accent,
    navigationContentColor = ThemeProvider.instance.getColors().text,
    yearContentColor = ThemeProvider.instance.getColors().text,
    currentYearContentColor = ThemeProvider.instance.getColors().text,
    selectedYearContentColor = ThemeProvider.instance.getColors().badgeText,
    selectedYearContainerColor = ThemeProvider.instance.getColors().accent,
    dayContentColor = ThemeProvider.instance.getColors().text,
    selectedDayContentColor = ThemeProvider.instance.getColors().badgeText,
    selectedDayContainerColor = ThemeProvider.instance.getColors().accent,
    todayDateBorderColor = ThemeProvider.instance.getColors().accent,
    todayContentColor = ThemeProvider.instance.getColors().text,
    dividerColor = ThemeProvider.instance.getColors().divider,
    disabledDayContentColor = ThemeProvider.instance.getColors().divider,
    disabledSelectedDayContainerColor =
      ThemeProvider.instance.getColors().accent.copy(alpha = 0.3f),
  )

/**
 * Wraps the whole text in one span that is underlined and colored, using the theme accent unless a
 * color is passed in.
 */
@Composable
fun underlinedAndColoredText(
  text: String,
  color: Color = ThemeProvider.instance.getColors().accent,
): AnnotatedString =
  AnnotatedString
    .Builder()
    .run {
      val index = pushStyle(SpanStyle(color = color, textDecoration = TextDecoration.Underline))
      // As in buildAnnotatedFromPairs, pop runs even if append throws.
      try {
        append(text)
      } finally {
        pop(index)
      }
      toAnnotatedString()
    }
}
