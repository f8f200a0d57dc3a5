package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import app.theme.ThemeProvider
import com.obvolia.android.ui.group.create.view.adapter.items.GroupTagType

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
    // The caller's modifier comes before the clip, so outer padding such as the 4dp from the rows
    // lies outside the clipped large shape.
    Row(
        modifier = modifier
            .clip(ThemeProvider.shapes.large),
        verticalAlignment = Alignment.CenterVertically
    ) {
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
    LazyRow(
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Selection is decided by equals via contains. Duplicate equal elements are all shown as
        // selected together, and each passes an equal value to onClick. Titles come from toString,
        // so element types need a readable override. An empty list renders no chips.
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
    LazyRow(
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Selection is decided by equals. A null selectedElement never matches, because elements
        // cannot be null, so no chip is selected.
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
    // The enabled flag only changes appearance: the card is drawn at 40% opacity, but it still
    // receives clicks and still calls onClick.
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
                // Raised elevation needs both selected and enabled. A selected but disabled card
                // keeps the primaryContainer colour and stays flat at 0.4dp.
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
            // The clip comes before the background, so the colour fills only the rounded 64dp
            // area. ContentScale.Inside only shrinks icons larger than that area and never
            // enlarges them. The icon is decorative, because the title text carries the meaning.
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
                Text(
                    text = stringResource(item.title),
                    color = ThemeProvider.colors.onSurface,
                    style = ThemeProvider.typography.titleMedium
                )
                // The line height overrides the one in titleMedium. At 1.1em it stays proportional
                // to the font size, which keeps wrapped descriptions compact.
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
