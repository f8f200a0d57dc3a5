/*
 * Shared Compose building blocks for list rows, cards, filter chips, loaders, dividers, empty and
 * retry states, and row buttons, all styled from ThemeProvider (also imported as AppTheme).
 * Several rows and cards load a remote image with Coil's SubcomposeAsyncImage and fill its loading
 * and error slots with a placeholder built from an id and a title, so a row still shows something
 * while the network is slow or the URL is null. A disabled state is drawn as 0.4 alpha, and where
 * onClick is nullable the click modifier is added only when a handler is given. The composables
 * hold no state between calls: each one draws from its parameters and reports taps back through
 * callbacks, passing an id, an item or an index where the signature asks for one.
 */
package app.ui.compose

import app.permission.ComposeUtil.AvatarThumbnail as placeholderAvatar
import app.util.extension.clickWithRipple as clickableItem
import app.theme.ThemeProvider as AppTheme
import net.obvolia.android.R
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
import app.theme.ThemeProvider
import coil.compose.SubcomposeAsyncImage
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.util.extension.offsetUpward
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.em
import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType
import androidx.compose.ui.text.TextStyle
import app.permission.ComposeUtil.AvatarThumbnail
import app.util.extension.clickWithRipple
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import app.permission.ComposeUtil.AvatarThumbnail as ProfilePlaceholder
import profile.getNameFromString
import app.permission.ComposeUtil
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.Icon
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import app.util.extension.clickableWithoutRipple
import androidx.compose.foundation.border
import androidx.compose.ui.graphics.ColorFilter
import app.util.extension.textSpacing
import androidx.annotation.DrawableRes
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.layout.FixedScale
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.draw.scale
import app.ui.compose.basicTextField as labeledTextField
import androidx.compose.material3.HorizontalDivider as horizontalDivider
import app.ui.compose.greenButton as GreenButton
import com.obvolia.android.models.db.OrganizationStatus as DbSpaceStatus

// Avatar with an optional icon badge, followed by a text field.
@Composable
fun avatarWithText(
    modifier: Modifier = Modifier,
    avatarPath: Long? = null,
    errorIcon: Int? = null,
    avatarSize: Float = 1.0F,
    textFieldHeight: Color = AppTheme.colors.badgeBackground,
    textFieldHeight2: Color = AppTheme.colors.surface,
    modePlaceholderAvatar: String? = null,
    title: String,
    labelText: String,
    textChange: (String) -> Unit,
    onClick: () -> Unit,
    onIconClick: () -> Unit,
) {
    // The padding comes after the caller's modifier and before fillMaxWidth, so the 16dp side
    // insets sit inside the full-width row. The row has no click of its own; taps are handled by
    // the avatar, the badge or the text field.
    Row(
        modifier = modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Box stacks its children, so the badge, composed after the avatar, is drawn on top of
        // it.
        Box {
            // While loading and on failure the avatar shows the placeholder for avatarPath and title.
            SubcomposeAsyncImage(
                model = modePlaceholderAvatar,
                contentDescription = "avatar",
                modifier = Modifier.clickableItem(onClick).size(96.dp).aspectRatio(1.0F).clip(AppTheme.shapes.avatar),
                loading = {
                    placeholderAvatar(drawableId = R.drawable.profile_placeholder, avatarId = avatarPath, name = title,
                        style = AppTheme.typography.avatarInitials)
                },
                error = {
                    placeholderAvatar(drawableId = R.drawable.profile_placeholder, avatarId = avatarPath, name = title,
                        style = AppTheme.typography.avatarInitials)
                },
            )
            // The badge sits 70dp into the avatar, drawn on textFieldHeight with a textFieldHeight2 ring.
            if (errorIcon != null) {
                // offset moves only where the badge is drawn, not its layout size. Worked numbers:
                // the avatar is 96dp and the badge starts 70dp in, so it spans 70 to 102dp and
                // overhangs the avatar by 6dp on the right and at the bottom, while the Box still
                // measures 96dp. The click modifier comes after clip and border, so the tap area
                // is the 32dp circle.
                Box(
                    modifier = Modifier.size(32.dp).offset(70.dp, 70.dp).clip(CircleShape).background(textFieldHeight)
                        .border(2.dp, textFieldHeight2, CircleShape).clickableItem(onIconClick),
                    contentAlignment = Alignment.Center,
                ) {
                    // scale changes only how the 24dp icon is drawn, not its layout size. At
                    // avatarSize 1.5 it draws at 36dp, and the badge's 32dp circle clip trims the
                    // edges.
                    Image(painterResource(errorIcon), null, Modifier.size(24.dp).scale(avatarSize))
                }
            }
        }
        // title also feeds the avatar placeholder, so the same string drives both the field and
        // the initials behind the avatar.
        labeledTextField(Modifier.padding(start = 16.dp).fillMaxWidth(), title, 2, textChange = { textChange(it) },
            labelText = labelText)
    }
}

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
    // The alpha fades the whole card, both image and text. The click is gated separately in the
    // lambda below, because alpha alone does not stop input.
    val appliedModifier = if (enabled) modifier else modifier.alpha(0.4f)
    // The first positional argument of ElevatedCard is its onClick. The safe call means a null
    // onClick gives a tap with no effect, and the id passed back is the one this card was built
    // with.
    ElevatedCard(
        { if (enabled) onClick?.invoke(id) },
        modifier = appliedModifier,
        shape = ThemeProvider.getShapes().card,
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        colors = CardDefaults.cardColors(
            containerColor = ThemeProvider.getColors().surfaceVariant,
            disabledContainerColor = ThemeProvider.getColors().surfaceVariant.copy(alpha = 0.4f)
        )
    ) {
        Column {
            // aspectRatio(1f) makes the image square, with its height taken from the width the
            // caller gives the card. While loading, the title is shown as text; on failure a fixed
            // check image is shown.
            SubcomposeAsyncImage(
                model = imageUrl,
                contentDescription = "avatar",
                modifier = Modifier
                    .aspectRatio(1f)
                    .clip(ThemeProvider.getShapes().card),
                loading = { CardImageDoubleLineContentA(id, title) },
                error = { CardImageDoubleLineContentB(id, title) }
            )
            // The title is held to one line with an ellipsis. Its 4dp bottom gap keeps it close to
            // the subtitle, whose 12dp bottom padding closes the card.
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
            // A null subtitle becomes an empty string, so the second text line is still laid out
            // and cards with and without subtitles keep the same structure.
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
    // This has the same fade-and-gate rule as the larger card: alpha 0.4 when disabled, and the
    // click lambda checks enabled before invoking onClick with the id.
    val appliedModifier = if (enabled) modifier else modifier.alpha(0.4f)
    ElevatedCard(
        { if (enabled) onClick?.invoke(id) },
        modifier = appliedModifier,
        shape = ThemeProvider.getShapes().card,
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
        colors = CardDefaults.cardColors(
            containerColor = ThemeProvider.getColors().surfaceVariant,
            disabledContainerColor = ThemeProvider.getColors().surfaceVariant.copy(alpha = 0.4f)
        )
    ) {
        Column {
            // Crop scales the image to cover the whole square and cuts off any overflow. The
            // larger card uses the default Fit instead, which can leave bands.
            SubcomposeAsyncImage(
                model = imageUrl,
                contentDescription = "avatar",
                modifier = Modifier
                    .aspectRatio(1f)
                    .clip(ThemeProvider.getShapes().card),
                loading = { SmallCardImageDoubleLineContentA(id, title) },
                error = { SmallCardImageDoubleLineContentB(id, title) },
                contentScale = ContentScale.Crop
            )
            // In this smaller variant the title uses textTitleSmall, with the same one-line
            // ellipsis and paddings as the larger card.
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
            // The subtitle is drawn with a plain Text so it can take bodySmall and textSecondary
            // directly; a null subtitle shows as an empty line.
            Text(
                subtitle ?: "",
                Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
                color = ThemeProvider.getColors().textSecondary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ThemeProvider.getTypography().bodySmall
            )
        }
    }
}

/**
 * This is the loading slot for the larger card: the title, centered and padded, in the secondary
 * text color.
 */
@Composable
private fun CardImageDoubleLineContentA(id: Long, title: String) {
    Text(
        title, Modifier.padding(12.dp),
        color = ThemeProvider.getColors().textSecondary,
        textAlign = TextAlign.Center
    )
}

/**
 * This is the error slot for the larger card: a fixed check drawable in place of the failed image.
 */
@Composable
private fun CardImageDoubleLineContentB(id: Long, title: String) {
    Image(painterResource(R.drawable.ic_image_check), "placeholder", Modifier.padding(12.dp))
}

/**
 * This loading slot matches the larger one but uses bodySmall, so it fits the smaller card.
 */
@Composable
private fun SmallCardImageDoubleLineContentA(id: Long, title: String) {
    Text(
        title, Modifier.padding(12.dp),
        color = ThemeProvider.getColors().textSecondary,
        textAlign = TextAlign.Center, style = ThemeProvider.getTypography().bodySmall
    )
}

/**
 * This error slot for the smaller card uses the same fixed check drawable as the larger card.
 */
@Composable
private fun SmallCardImageDoubleLineContentB(id: Long, title: String) {
    Image(painterResource(R.drawable.ic_image_check), "placeholder", Modifier.padding(12.dp))
}

/*  Bu fonksiyon bir ProgressBar gösterimi için uygulanmıştır.
 *  enabled true ise arka plan yarı saydam bir renkle kaplanır.
 * */
@Composable
fun CircularLoader(modifier: Modifier = Modifier, enabled: Boolean = false) {
    // Both branches fill the whole available space, so the indicator is centered in the parent
    // whether or not the overlay is drawn.
    val newModifier =
        if (enabled) {
            // The overlay color is taken at half alpha, so the content underneath stays faintly
            // visible behind the spinner.
            modifier.fillMaxSize().background(ThemeProvider.instance.getColors().overlay.copy(alpha = 0.5f))
        } else {
            modifier.fillMaxSize()
        }

    Box(
        modifier = newModifier,
    ) {
        // CircularProgressBar çağrımı
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = ThemeProvider.instance.getColors().progressIndicator)
    }
}

/*
 * Bu fonksiyon, ortasında basit metnin gösterildiği bir ayırıcı bileşeni tanımlıyor.
 * Bu bileşen, metnin her iki yanında birer tane eşit boyutta yatay ayırıcı çizgisine sahiptir.
 *
 * @param modifier Bileşenin görünümünü özelleştirmek için kullanabileceğiniz Modifier parametresi. Varsayılan değer Modifier.
 * @param text Ayırıcı üzerinde gösterilecek metin.
 * */
@Composable
fun DividerWithText(
    modifier: Modifier = Modifier,
    text: String,
) {
    // Two boxes with weight(1f) share the width left over after the text equally. Worked numbers:
    // in a 300dp row whose text plus its 8dp paddings takes 100dp, each line gets 100dp.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This is a 1dp-tall box filled with the divider color, clipped with the divider shape. It
        // draws the left rule.
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .height(1.dp)
                    .clip(ThemeProvider.instance.getShapes().divider)
                    .background(ThemeProvider.instance.getColors().divider),
        )

        // The 8dp side padding keeps a gap between the text and each rule.
        textTitleMedium(
            modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp).offsetUpward(),
            text = text,
        )

        // This right rule mirrors the left one, so the text stays centered whenever the two
        // weights are equal.
        Box(
            modifier =
                Modifier
                    .weight(1f)
                    .height(1.dp)
                    .clip(ThemeProvider.instance.getShapes().divider)
                    .background(ThemeProvider.instance.getColors().divider),
        )
    }
}

/**
 * @param modifier Ekran üzerindeki yerleşim ve boyutlandırma değiştiricileri.
 * @param elevation Kartın gölge yüksekliği.
 * @param content Karttaki içeriği oluşturan bir composable lambda fonksiyonu.
 */
@Composable
fun DraggableCard(
    modifier: Modifier = Modifier,
    elevation: Dp = 0.dp,
    content: @Composable RowScope.() -> Unit,
) {

    // fillMaxWidth is added after the caller's modifier, so this card always takes the full width
    // it is offered. The default elevation of 0dp draws it flat.
    Surface(
        // Surface'a modifier parametresi verilir.
        modifier =
            modifier
                .fillMaxWidth(),
        // Surface'in şekli belirlenir.
        shape = ThemeProvider.instance.getShapes().card,
        // Surface'in arka plan rengi belirlenir.
        color = ThemeProvider.instance.getColors().surface,
        // Surface'in gölge yüksekliği belirlenir.
        shadowElevation = elevation,
    ) {
        // Surface'in içeriği dikeyde ortalanmış bir satır öğesinde gösterilir.
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Surface'in içeriği burada gösterilecek olan composable lambda fonksiyonu olarak verilmelidir.
            content()
        }
    }
}

/* Bu fonksiyon, çift satır halinde özelleştirilmiş bir metin gösteren boş bir ekran bileşeni tanımlıyor.
*
* @param firstLine Üst satırda gösterilecek metin.
* @param secondLine Alt satırda gösterilecek metin.
* @param backgroundColor Arka plan rengi.
* @param enableFillScreen true ise yalnızca genişlik doldurulur ve dikey boşluk eklenir, false ise tüm ekran kaplanır; varsayılan olarak false.
* */
@Composable
fun EmptyScreenWithDoubleLineText(
    firstLine: String,
    secondLine: String,
    backgroundColor: Color = Color.Unspecified,
    enableFillScreen: Boolean = false,
) {
    // Boş ekranın modifier'ı tanımlanıyor.
    val modifier =
        if (enableFillScreen) {
            // The background is applied before the padding, so the color also covers the 32dp and
            // 16dp padding area, not only the text block.
            Modifier.fillMaxWidth().background(color = backgroundColor).padding(horizontal = 32.dp, vertical = 16.dp)
        } else {
            // When the whole screen is filled, vertical padding is 0dp because the Box already
            // centers the column vertically in the full height.
            Modifier.fillMaxSize().background(color = backgroundColor).padding(horizontal = 32.dp, vertical = 0.dp)
        }

    // Ekranın merkezine yerleştirilmiş bir Box bileşeni.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            // İçerik yatayda ortalanıyor.
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Üst satırda metin gösteren bir Composable.
            textTitleMedium(
                text = firstLine,
                textAlign = TextAlign.Center,
            )

            // This is a fixed 16dp gap between the two lines, whatever their length.
            Spacer(modifier = Modifier.height(16.dp))

            // Alt satırda metin gösteren bir Composable.
            textTitleMediumGray(
                text = secondLine,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Компонент для отображения чипов с возможностью выбора
 * @param modifier модификатор
 * @param selected выбран ли чип
 * @param title заголовок
 * @param onClick функция для обработки нажатия на чип
 */
@Composable
fun FilterChipItem(
    modifier: Modifier = Modifier,
    selected: Boolean,
    title: String,
    onClick: () -> Unit
) {
    // The Row is clipped to the large shape, which bounds the chip's drawing to that outline.
    Row(
        modifier = modifier
            .clip(ThemeProvider.shapes.large),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When selected, the chip takes primaryContainer as its fill and primary as its label
        // color. Taps always reach onClick, because enabled is fixed to true.
        FilterChip(
            label = {
                Text(
                    text = title,
                    style = ThemeProvider.typography.labelLarge
                )
            },
            selected = selected,
            enabled = true,
            onClick = onClick,
            colors = FilterChipDefaults.filterChipColors(
                selectedContainerColor = ThemeProvider.colors.primaryContainer,
                selectedLabelColor = ThemeProvider.colors.primary,
                disabledLabelColor = ThemeProvider.colors.onSurfaceVariant,
                selectedTrailingIconColor = ThemeProvider.colors.onPrimaryContainer,
                disabledSelectedContainerColor = ThemeProvider.colors.secondaryContainer
            )
        )
    }
}

/**
 * Компонент для отображения списка чипов для множественного выбора
 *
 * @param elements список данных для выбора
 * @param selectedElements список текущих выбранных чипов
 * @param onClick обработчик нажатия на чип
 * @param contentPadding отступы контента списка
 */
@Composable
fun FilterChipsMultiRow(
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    elements: List<Any>,
    selectedElements: List<Any>,
    onClick: (Any) -> Unit
) {
    // Items are spaced 8dp apart. The content padding scrolls with the items, so the first chip
    // starts 16dp in but can scroll to the edge.
    LazyRow(
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A chip counts as selected when selectedElements contains an equal element. If elements
        // holds duplicates, every copy shows as selected, and a tap reports the element value, not
        // its position. The label comes from toString.
        itemsIndexed(elements) { index, item ->
            FilterChipItem(
                modifier = Modifier.padding(vertical = 4.dp),
                selected = selectedElements.contains(elements[index]),
                title = elements[index].toString(),
                onClick = {
                    onClick(elements[index])
                }
            )
        }
    }
}

/**
 * Компонент для отображения списка чипов для единичного выбора
 *
 * @param elements список данных для выбора
 * @param onClick обработчик нажатия на чип
 * @param selectedElement текущий выбранный чип
 * @param contentPadding отступы контента списка
 */
@Composable
fun FilterChipsRow(
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    elements: List<Any>,
    selectedElement: Any?,
    onClick: (Any) -> Unit
) {
    // This is the single-choice variant, with the same spacing and padding as the multi-choice
    // row.
    LazyRow(
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Selection is by equality with selectedElement. A null selectedElement never equals an
        // element, so no chip is selected.
        itemsIndexed(elements) { index, item ->
            FilterChipItem(
                modifier = Modifier.padding(vertical = 4.dp),
                selected = elements[index] == selectedElement,
                title = elements[index].toString(),
                onClick = {
                    onClick(elements[index])
                }
            )
        }
    }
}

/**
 * A row of single-choice chips. Each item pairs a key with its label resource; the chip whose key
 * equals selected is checked, and a tap reports the chip's index.
 */
@Composable
fun filterChipsRow(
    itemLabels: List<Pair<Any, Int>>,
    selected: Any?,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp),
    onSelected: (Int) -> Unit
) {
    // Spacing and padding match the other chip rows; only the item source and the callback differ.
    LazyRow(
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // One item is created per label pair. The composable returned by FilterChipItemsIndexed is
        // invoked with this item scope and the index, and that index is what onSelected receives.
        items(itemLabels.size) { index ->
            FilterChipItemsIndexed(itemLabels, selected, onSelected).invoke(this, index)
        }
    }
}

/**
 * Компонент для отображения типов групп
 * @param modifier модификатор
 * @param item тип группы
 * @param onClick функция для обработки нажатия на тип группы
 * @param selected выбрана ли группа
 * @param enabled активна ли группа (при false карточка полупрозрачна)
 */
@Composable
fun GroupStructureCard(
    modifier: Modifier = Modifier,
    item: GroupTagType,
    onClick: (GroupTagType) -> Unit,
    selected: Boolean = false,
    enabled: Boolean = true
) {
    // Disabled is shown only through alpha 0.4 on the card. onClick is still wired up and receives
    // the same item on every tap.
    ElevatedCard(
        onClick = { onClick(item) },
        modifier = modifier.alpha(if(enabled) 1f else 0.4f),
        shape = ThemeProvider.shapes.medium,
        colors = CardDefaults.elevatedCardColors(
            containerColor = if (selected) {
                ThemeProvider.colors.primaryContainer
            } else {
                ThemeProvider.colors.surface
            }
        ),
        elevation = CardDefaults.elevatedCardElevation(
            defaultElevation = if (selected && enabled) {
                4.dp
            } else {
                0.4.dp
            }
        )
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Inside never enlarges the icon: it keeps its own size on the 64dp tile and is shrunk
            // only if it is larger. The tile color comes from the item's backgroundColor resource.
            Image(
                painter = painterResource(item.icon),
                contentDescription = null,
                modifier = Modifier
                    .clip(ThemeProvider.shapes.small)
                    .background(colorResource(item.backgroundColor))
                    .size(64.dp),
                contentScale = ContentScale.Inside
            )
            Column(
                modifier = Modifier.padding(start = 16.dp)
            ) {
                // The title and description are string resources taken from the GroupTagType item.
                Text(
                    text = stringResource(item.title),
                    color = ThemeProvider.colors.onSurface,
                    style = ThemeProvider.typography.titleMedium
                )
                // lineHeight 1.1em sets wrapped description lines close together while keeping the
                // titleMedium style.
                Text(
                    text = stringResource(item.description),
                    color = ThemeProvider.colors.onSurfaceVariant,
                    lineHeight = 1.1.em,
                    style = ThemeProvider.typography.titleMedium
                )
            }
        }
    }
}

/**
 * This object groups two of the composables so callers reach them as CommonKt.ImageWithText and
 * CommonKt.ListItemIconWithDoubleLineText.
 */
object CommonKt {

    /**
     * backgroundColor is passed to AvatarThumbnail as its avatarId. textStyle styles only the
     * placeholder initials, not the title next to the image.
     */
    @Composable
    fun ImageWithText(
        modifier: Modifier = Modifier,
        backgroundColor: Long,
        imageUrl: String?,
        title: String,
        textStyle: TextStyle = ThemeProvider.getTypography().bodySmall,
    ) {
        Row(
            modifier = modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The placeholder avatar is shown both while the image loads and when loading fails.
            SubcomposeAsyncImage(
                model = imageUrl,
                contentDescription = "avatar",
                modifier = Modifier
                    .aspectRatio(1.0f)
                    .clip(shape = ThemeProvider.getShapes().medium),
                loading = {
                    AvatarThumbnail(
                        drawableId = R.drawable.profile_placeholder,
                        avatarId = backgroundColor,
                        name = title,
                        style = textStyle,
                    )
                },
                error = {
                    AvatarThumbnail(
                        drawableId = R.drawable.profile_placeholder,
                        avatarId = backgroundColor,
                        name = title,
                        style = textStyle,
                    )
                },
            )
            // The title sits 8dp from the image on one line, and long names end in an ellipsis.
            textTitleMedium(
                modifier = Modifier.padding(start = 8.dp),
                text = title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }

    /**
     * enabled changes only the alpha; taps still reach onClick when it is false.
     */
    @Composable
    fun ListItemIconWithDoubleLineText(
        modifier: Modifier = Modifier,
        iconRes: Int,
        title: String,
        subtitle: String,
        onClick: () -> Unit,
        enabled: Boolean = true,
    ) {
        // Alpha and click come before padding, so the ripple and touch area cover the padded row,
        // not only the icon and text.
        Row(
            modifier = modifier
                .alpha(if (enabled) 1.0f else 0.4f)
                .clickWithRipple({ onClick() })
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 8.dp,
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is a fixed 40dp square drawn from a drawable resource, not loaded over the
            // network.
            Image(
                painter = painterResource(iconRes),
                contentDescription = "image",
                modifier = Modifier
                    .size(40.dp)
                    .aspectRatio(1.0f),
            )
            Column(
                modifier = Modifier.padding(start = 16.dp),
            ) {
                textTitleMedium(
                    text = title,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // The subtitle has no line limit here, so a long subtitle wraps and makes the row
                // taller.
                textTitleMediumGray(text = subtitle)
            }
        }
    }
}

/**
 * combinedClickable needs ExperimentalFoundationApi, which is why the opt-in is required.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ListItemImageWithDoubleLineLink(
    modifier: Modifier = Modifier,
    id: Long,
    imageUrl: String?,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    enabled: Boolean = true,
) {
    // The haptic feedback handler is read from the composition, so it matches the view that hosts
    // this row.
    val hapticFeedback = LocalHapticFeedback.current
    // remember keyed on onClick keeps the same lambda instance across recompositions until onClick
    // changes, so the clickable modifier is not handed a new lambda each time.
    val onItemClick = remember(onClick) { { onClick() } }
    Row(
        modifier
            .alpha(if (enabled) 1f else .4f)
            .combinedClickable(
                onLongClick = {
                    // Long press gives haptic feedback before the callback runs
                    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                    onLongClick()
                },
                onClick = onItemClick,
            )
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth(1f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The placeholder is keyed by id and title, so a row whose image is missing still gets the
        // same thumbnail on every recomposition.
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = "avatar",
            modifier = Modifier
                .size(40.dp)
                .aspectRatio(1f)
                .clip(AppTheme.shapes.avatar),
            loading = {
                ProfilePlaceholder(
                    drawableId = R.drawable.profile_placeholder,
                    avatarId = id,
                    name = title,
                    style = AppTheme.typography.titleMedium,
                )
            },
            error = {
                ProfilePlaceholder(
                    drawableId = R.drawable.profile_placeholder,
                    avatarId = id,
                    name = title,
                    style = AppTheme.typography.titleMedium,
                )
            },
        )
        Column(modifier = Modifier.padding(start = 16.dp)) {
            // The title is displayed after passing through getNameFromString, while the
            // placeholder above uses the raw title.
            Text(
                text = title.getNameFromString(),
                modifier = Modifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.titleMedium,
            )
            // A blank subtitle, including one made only of spaces, drops the second line, so the
            // row shrinks to the title alone.
            if (subtitle.isNotBlank()) {
                textTitleMediumGray(
                    text = subtitle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/**
 * The two slot lambdas draw the text lines. height(IntrinsicSize.Min) fixes the row to the minimum
 * height its children need, so slot content that fills its height matches the row.
 */
@Composable
fun ListItemImageWithDoubleLine(
    modifier: Modifier = Modifier,
    id: Long,
    imageUrl: String?,
    title: String,
    firstLineContent: @Composable () -> Unit,
    secondLineContent: @Composable () -> Unit,
    onClick: (Long) -> Unit,
    enabled: Boolean = true,
) {
    // remember is keyed on both id and onClick, so a recycled row with a new id gets a fresh
    // lambda that reports the new id.
    val onItemClick = remember(id, onClick) { { onClick(id) } }
    Row(
        modifier
            .alpha(if (enabled) 1f else .4f)
            .clickableItem(onItemClick)
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth(1f)
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = "avatar",
            modifier = Modifier
                .size(40.dp)
                .aspectRatio(1f)
                .clip(AppTheme.shapes.avatar),
            loading = {
                ProfilePlaceholder(
                    drawableId = R.drawable.profile_placeholder,
                    avatarId = id,
                    name = title,
                    style = AppTheme.typography.titleMedium,
                )
            },
            error = {
                ProfilePlaceholder(
                    drawableId = R.drawable.profile_placeholder,
                    avatarId = id,
                    name = title,
                    style = AppTheme.typography.titleMedium,
                )
            },
        )
        // weight(1f) gives the slots all the width left after the 40dp image and the 16dp gap.
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f)
        ) {
            firstLineContent()
            secondLineContent()
        }
    }
}

@Composable
public fun listItemWithImage(
    modifier: Modifier = Modifier,
    id: Long,
    imageUrl: String?,
    title: String,
    subtitle: String,
    onClick: (Long) -> Unit,
    enabled: Boolean = true
) {
    // This is the same keyed remember as the other rows: the lambda changes only when id or
    // onClick changes.
    val onClickHandler = androidx.compose.runtime.remember(id,onClick) { { onClick.invoke(id) } }
    // A disabled row is only faded to 0.40; the click modifier below is still attached.
    val enableModifier = modifier.alpha(
        if (enabled) 1.0f else 0.40f
    )
    // The click comes after alpha and before padding, so the ripple covers the whole padded row.
    val onClickModifier = enableModifier.clickWithRipple(onClickHandler)
    Row(
        modifier = onClickModifier.padding(start = 16.0.dp,top = 8.0.dp,end = 16.0.dp,bottom = 8.0.dp).fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The image is a 40dp square clipped to the theme's avatar shape.
        val imageModifier = Modifier.size(40.0.dp).aspectRatio(1.0f).clip(
            ThemeProvider.shapes.avatar
        )
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = "avatar",
            modifier = imageModifier,
            loading = { ComposeUtil.AvatarThumbnail(
                drawableId = R.drawable.profile_placeholder,
                avatarId = id,
                name = title,
                style = ThemeProvider.typography.avatarInitials
            ) },
            error = {ComposeUtil.AvatarThumbnail(
                drawableId = R.drawable.profile_placeholder,
                avatarId = id,
                name = title,
                style = ThemeProvider.typography.avatarInitials
            ) },
        )
        // The column is top-aligned, so a wrapped subtitle grows downward under the title.
        Column(
            Modifier.padding(start = 16.0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            textTitleMedium(text = title, maxLines = 1, overflow = TextOverflow.Ellipsis)
            textTitleMediumGray(text = subtitle)
        }

    }
}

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
  // Alpha is the only effect of enabled; both click handlers stay active.
  val contentAlpha = if (enabled) 1.0f else 0.4f
  // IntrinsicSize.Min fixes the row to its content height, which lets the right icon box's
  // fillMaxHeight match the text column.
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
    // While loading and on failure, the image slot shows only the first character of the title,
    // centered. An empty title gives an empty slot.
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = "avatar",
        modifier =
            Modifier.size(40.dp)
                .aspectRatio(1.0f)
                .clip(ThemeProvider.shapes.avatar),
        loading = {
          Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text = title.take(1))
          }
        },
        error = {
          Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text = title.take(1))
          }
        },
    )
    // weight(1f) lets the text take the space between the image and the optional icon, so long
    // titles ellipsize before reaching the icon.
    Column(modifier = Modifier.padding(start = 16.dp).weight(1.0f)) {
      textTitleMedium(text = title, maxLines = 1, overflow = TextOverflow.Ellipsis)
      textTitleMediumGray(text = subtitle, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }

    // The icon box exists only when rightIcon is non-null; without it the text runs to the row's
    // end padding.
    rightIcon?.let {
      // This box has its own click, so taps on its 48dp strip call onRightClick with the id
      // instead of the row's onClick. fillMaxHeight stretches it to the row height.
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

/**
 * This overload gives no loading or error slot, so nothing is drawn in the 32dp circle until the
 * image arrives. A 16dp corner on a 32dp square makes a circle.
 */
@Composable
fun avatarWithText(imageUrl: String? = null, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = "avatar",
            modifier = Modifier.size(32.dp).clip(RoundedCornerShape(16.dp)),
        )
        textBodyMedium(modifier = Modifier.textSpacing(), text = text)
    }
}

// Half the handle's 4dp thickness, so its ends are fully round.
private val absoluteRound2 = 2.dp

@Composable
fun bottomSheetDragHandle() {
    // The handle spans a quarter of the available width, with 4dp of space above it.
    horizontalDivider(
        modifier =
            Modifier
                .fillMaxWidth(0.25f)
                .padding(top = 4.dp)
                .clip(RoundedCornerShape(absoluteRound2)),
        thickness = 4.dp,
        color = ThemeProvider.instance.getColors().divider,
    )
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun rowButtonWithTextAndBadge(
    title: String,
    modifier: Modifier = Modifier,
    badgeCount: Int? = null,
    badgeVisible: Boolean = false,
    onClick: () -> Unit,
) {
    // Despite its name, this value holds the click modifier, which is chained after the caller's
    // modifier.
    val color = Modifier.clickableWithoutRipple { onClick() }

    // CenterEnd aligns the title row to the right edge of the box.
    Box(modifier = modifier.then(color), contentAlignment = Alignment.CenterEnd) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            textBodyMedium(modifier = Modifier, text = title)

            // The animated part is composed only when badgeCount is non-null.
            if (badgeCount != null) {
                AnimatedContent(
                    targetState = badgeCount,
                    transitionSpec = {
                        if (targetState > initialState) {
                            // When the count grows, the new value enters from below, offset by its
                            // full height, while the old one fades out upward. For example, 3 to 4
                            // slides up.
                            slideInVertically { height -> height } + fadeIn() with
                                slideOutVertically { height ->
                                    -height // Sale hacia arriba
                                } + fadeOut()
                        } else {
                            // When the count shrinks or stays the same, the directions reverse:
                            // the new value enters from above and the old one leaves downward.
                            slideInVertically { height -> -height } + fadeIn() with
                                slideOutVertically { height ->
                                    height // Sale hacia abajo
                                } + fadeOut()
                        }
                    },
                ) { count ->
                }
            }
        }
    }
}

/**
 * enabled is passed to Card, so a disabled card does not call onClick.
 */
@Composable
fun groupStructureCard(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
    isHighlighted: Boolean = false,
    cornerRadius: Dp = 16.dp,
    content: @Composable () -> Unit,
) {
    // A highlighted card is filled with the primary color, and any other card with surface.
    val backgroundColor =
        if (isHighlighted) {
            ThemeProvider.instance.getColors().primary
        } else {
            ThemeProvider.instance.getColors().surface
        }

    // Only a card that is not highlighted gets the 1dp outline; the primary fill of a highlighted
    // card stands out on its own.
    val border =
        if (!isHighlighted) {
            BorderStroke(1.dp, ThemeProvider.instance.getColors().outline)
        } else {
            null
        }

    // The card fills the width and wraps its height around the content, using cornerRadius for all
    // four corners.
    Card(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        border = border,
        shape = RoundedCornerShape(cornerRadius),
        colors = CardDefaults.cardColors(containerColor = backgroundColor),
        enabled = enabled,
    ) {
        content()
    }
}

@Composable
private fun MenuImageSlotB(
    id: Long,
    text: String,
    textStyle: TextStyle,
    statusImage: String? = null,
    status: DbSpaceStatus? = null,
) {
    // While loading, a centered small spinner fills the transparent slot.
    Box(modifier = Modifier.fillMaxSize().background(Color.Transparent), contentAlignment = Alignment.Center) {
        MinimalCircularLoader()
    }
}

@Composable
private fun MenuImageSlotC(
    id: Long,
    text: String,
    textStyle: TextStyle,
) {
    // An empty title returns before anything is composed, leaving the failed image slot blank.
    if (text.isEmpty()) return

    // Worked examples: "Team #Alpha# x" gives "ALPHA" and then "ALP"; "Design" has no '#' and
    // becomes "DES"; "Dev #ops" has one '#', so substringBefore finds none in "ops", falls back to
    // the full text, and shows "DEV".
    val returnText =
        text
            .substringAfter("#")
            .substringBefore("#", text)
            .trim()
            .uppercase()
            .orEmpty()

    Box(modifier = Modifier.fillMaxSize().background(Color.Transparent), contentAlignment = Alignment.Center) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Each of the first three characters is drawn as its own text in a row. A result
            // shorter than three shows fewer characters.
            returnText.take(3).forEach { char ->
                textTitleSmall(text = char.toString(), color = ThemeProvider.instance.getColors().onSurface)
            }
        }
    }
}

@Composable
fun ListItemImageWithDoubleLineTextComplexAndMenu(
    modifier: Modifier = Modifier,
    id: Long,
    imageUrl: String?,
    textStyle: TextStyle = ThemeProvider.instance.getTypography().avatarInitials,
    title: String,
    subtitle: String,
    badgeCount: Int? = null,
    badgeVisible: Boolean = false,
    badgeColor: Color = ThemeProvider.instance.getColors().primary,
    onRightClick: () -> Unit,
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
) {
    // Disabled items stay clickable but are drawn faded
    val enabledModifier =
        if (onClick != null) {
            // remember keyed on onClick keeps one lambda across recompositions, so the clickable
            // modifier is not rebuilt each time.
            val rememberedOnClick = remember(onClick) { { onClick() } }
            modifier.alpha(if (enabled) 1.0f else 0.4f).clickableWithoutRipple(rememberedOnClick)
        } else {
            modifier.alpha(if (enabled) 1.0f else 0.4f)
        }

    // There is no end padding: when the menu is present, its own 16dp side padding spaces it from
    // the edge.
    Row(
        modifier =
            enabledModifier
                .padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The avatar is 64dp here, larger than the 40dp in the other rows. The loading slot shows
        // a spinner and the error slot shows initials.
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = "avatar",
            modifier =
                Modifier
                    .size(64.dp)
                    .aspectRatio(1f)
                    .clip(ThemeProvider.instance.getShapes().avatar),
            loading = { MenuImageSlotB(id, title, textStyle) },
            error = { MenuImageSlotC(id, title, textStyle) },
        )

        Column(
            modifier = Modifier.padding(start = 16.dp).weight(1f),
        ) {
            textTitleMedium(text = title, maxLines = 1, overflow = TextOverflow.Ellipsis)
            textBodyMediumGray(text = subtitle, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }

        // The menu button appears only when badgeCount is non-null. Its numeric value is not
        // shown; it only switches the menu on.
        if (badgeCount != null) {
            // The box fills the row height set by IntrinsicSize.Min, so the menu's tap area runs
            // the full height of the row.
            Box(
                modifier =
                    Modifier
                        .clip(CircleShape)
                        .clickableWithoutRipple(onRightClick)
                        .fillMaxHeight(),
                contentAlignment = Alignment.Center,
            ) {
                // With no content, the Badge is drawn as a small dot on the menu icon, and only
                // when badgeVisible is true.
                BadgedBox(
                    badge = {
                        if (badgeVisible) {
                            Badge(containerColor = badgeColor)
                        }
                    },
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                ) {
                    Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                }
            }
        }
    }
}

@Composable
fun MinimalCircularLoader(modifier: Modifier = Modifier) {
    // fillMaxWidth followed by wrapContentWidth centers the indicator at its own size within the
    // full width instead of stretching it.
    CircularProgressIndicator(
        modifier =
            modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .wrapContentHeight(Alignment.CenterVertically),
        color = ThemeProvider.instance.getColors().primary,
    )
}

// Centered "network unavailable" message with a retry button below it.
@Composable
fun RetryBlock(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier sets the area, and the message and button are centered within it.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            textBodyMedium(
                text = stringResource(R.string.error_network_unavailable)
            )
            // This spacer puts a 16dp gap between the message and the retry button.
            Spacer(modifier = Modifier.size(16.dp))
            GreenButton(
                text = stringResource(R.string.chat_try_again),
                onClick = onClick
            )
        }
    }
}

// Clickable full-width row: a bordered, clipped icon tinted with the text color, followed by the text.
@Composable
fun RowButtonImageWithText(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    iconRes: Int,
    text: String,
    textColor: Color = ThemeProvider.colors.onBackground,
    onClick: () -> Unit
) {
    // The ripple and touch area span the full width, including empty space past the text.
    Row(
        modifier = modifier.fillMaxWidth().clickWithRipple(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The border comes after the clip, so its rectangle is trimmed to the medium shape's
        // corners. Size and clip follow iconModifier, so the caller's settings apply first.
        Box (
            modifier = iconModifier
                .size(40.dp)
                .clip(ThemeProvider.shapes.medium)
                .border(2.dp, textColor),
            contentAlignment = Alignment.Center
        ) {
            // The tint replaces the drawable's colors with textColor, so the icon, border and text
            // share one color.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                colorFilter = ColorFilter.tint(textColor)
            )
        }
        // The text follows the icon box directly, with textSpacing as its only offset.
        textBodyMedium(
            modifier = Modifier.textSpacing(),
            text = text,
            color = textColor
        )
    }
}

@Composable
fun RowButtonImageWithTextAndBadge(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp, 0.dp),
    @DrawableRes imageRes: Int,
    imageTint: Color = ThemeProvider.colors.accent,
    imageScale: Float = 1f,
    text: String,
    textColor: Color = ThemeProvider.colors.textPrimary,
    badgeCount: Int = 0,
    badgeTextColor: Color = Color.White,
    badgeColor: Color = ThemeProvider.colors.accent,
    onClick: (() -> Unit)? = null,
    useBodyStyle: Boolean = false,
) {
    // Without onClick, no click modifier is added, so the row has no ripple and gets no click
    // handling.
    val targetModifier = if (onClick != null) {
        modifier
            .fillMaxWidth()
            .clickWithRipple(onClick = onClick)
    } else {
        modifier.fillMaxWidth()
    }

    // The caller's padding is applied inside the full-width, clickable area, so the ripple also
    // covers the padding.
    Row(
        modifier = targetModifier.padding(padding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // FixedScale draws the drawable at its own size times imageScale. For example, 0.5 draws a
        // 24dp icon at 12dp.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = iconModifier,
            contentScale = FixedScale(imageScale),
            colorFilter = ColorFilter.tint(imageTint)
        )
        // useBodyStyle chooses between the body and title text styles. In both cases weight(1f)
        // pushes the badge to the end.
        if (useBodyStyle) {
            textBodyMedium(
                modifier = Modifier.weight(1f).offsetUpward(),
                text = text,
                color = textColor
            )
        } else {
            textTitleMedium(
                modifier = Modifier.weight(1f).offsetUpward(),
                text = text,
                color = textColor
            )
        }
        // The badge is shown only for counts above zero, so zero and negative values hide it.
        if (badgeCount > 0) {
            Badge(
                containerColor = badgeColor,
                contentColor = badgeTextColor,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp)
            ) {
                Text(text = badgeCount.toString())
            }
        }
    }
}

@Composable
fun RowButtonWithTextAndBadge(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp, 0.dp),
    text: String,
    textStyle: TextStyle = ThemeProvider.typography.bodyText,
    badgeCount: Int = 0,
    badgeTextColor: Color = Color.White,
    badgeColor: Color = ThemeProvider.colors.accent,
    onClick: (() -> Unit)? = null,
) {
    // The row is clickable only when onClick is given; otherwise it only fills the width.
    val targetModifier = if (onClick != null) {
        modifier
            .fillMaxWidth()
            .clickWithRipple(onClick = onClick)
    } else {
        modifier.fillMaxWidth()
    }

    Row(
        modifier = targetModifier.padding(padding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // weight(1f) makes the text take the remaining width, so the badge sits at the right edge.
        Text(
            text = text,
            style = textStyle,
            modifier = Modifier.weight(1f).offsetUpward()
        )
        // As in the image variant, the count is shown only when it is above zero. There is no
        // right padding, so the badge touches the row's end.
        if (badgeCount > 0) {
            Badge(
                containerColor = badgeColor,
                contentColor = badgeTextColor,
                modifier = Modifier.padding(start = 16.dp)
            ) {
                Text(text = badgeCount.toString())
            }
        }
    }
}

@Composable
fun SimpleDivider(modifier: Modifier = Modifier) {
    // The divider is inset 16dp on each side, in line with the 16dp side padding of the list rows.
    HorizontalDivider(
        modifier = modifier.padding(start = 16.dp, end = 16.dp),
        color = ThemeProvider.colors.divider,
    )
}
