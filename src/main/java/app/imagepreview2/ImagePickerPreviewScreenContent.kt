/*
 * Shows the picker's items as a swipeable image pager, with a bottom bar below it holding a
 * selection checkbox for the current page, page indicator dots and a send button. The pager's
 * current page drives the bar: the checkbox, the highlighted dot and the reported scroll position
 * all read pagerState.currentPage. No selection state is kept here. Toggling and sending only emit
 * events, and the updated state returns through the state parameter.
 */
package app.imagepreview2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.permission.ComposeUtil
import app.theme.ThemeProvider
import app.mvi.ViewEvent
import coil.compose.rememberAsyncImagePainter
import com.obvolia.android.refactoring.feature.imagepickerpreview.ui.ImagePickerPreviewState
import com.obvolia.android.refactoring.feature.imagepickerpreview.ui.ImagePickerPreviewAction as ImagePickerPreviewViewEvent
import net.obvolia.android.R

@Composable
internal fun ImagePickerPreviewScreenContent(
  state: ImagePickerPreviewState,
  onEventSent: (ViewEvent) -> Unit,
  modifier: Modifier = Modifier,
) {
  // The page count lambda reads state.items.size each time it is called, so the pager follows the
  // list as items change.
  val pagerState = rememberPagerState(initialPage = 0, pageCount = { state.items.size })
  val selectedImageIndex = pagerState.currentPage

  // Keyed on the current page, so the effect runs on first composition and again after each page
  // change; swiping from page 0 to 1 sends ScrollState(index = 1).
  LaunchedEffect(selectedImageIndex) {
    onEventSent(ImagePickerPreviewViewEvent.ScrollState(index = pagerState.currentPage))
  }

  Column(modifier = modifier) {
    // Keeps two pages on each side of the visible one composed, so neighbouring images start
    // loading before they are swiped into view.
    HorizontalPager(
      state = pagerState, modifier = Modifier.weight(1f), beyondViewportPageCount = 2
    ) { page ->
      Box(
        modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center
      ) {
        Image(
          painter = rememberAsyncImagePainter(state.items[page].path),
          contentDescription = null,
          modifier = Modifier.padding(horizontal = 16.dp),
          contentScale = ContentScale.Fit
        )
      }
    }

    Box(modifier = Modifier.fillMaxWidth()) {
      // The checked value comes straight from the item, so a tap only sends UpdateItem with a copy
      // of that item; the box changes once the updated state arrives.
      Checkbox(
        checked = state.items[pagerState.currentPage].selected,
        onCheckedChange = {
          onEventSent(
            ImagePickerPreviewViewEvent.UpdateItem(
              state.items[pagerState.currentPage].copy(selected = it)
            )
          )
        },
        modifier = Modifier
          .align(Alignment.BottomStart)
          .padding(start = 4.dp, bottom = 4.dp),
        colors = ComposeUtil.checkBoxColors()
      )
      // Page indicator dots
      Row(
        modifier = Modifier
          .align(Alignment.BottomCenter)
          .wrapContentSize()
          .padding(top = 8.dp, bottom = 20.dp),
        horizontalArrangement = Arrangement.Center
      ) {
        // Draws one dot per page; with three pages and page 1 current, the dots are secondary,
        // primary, secondary.
        for (iterations in 0 until pagerState.pageCount) {
          val color =
            if (pagerState.currentPage == iterations) ThemeProvider.colors.primary else ThemeProvider.colors.secondary
          Box(
            modifier = Modifier
              .padding(2.dp)
              .clip(CircleShape)
              .background(color)
              .size(10.dp)
          )
        }
      }
      // The button stays clickable while disabled; a click is dropped unless sendButtonEnable is
      // true, and the tint below follows the same flag.
      IconButton(
        onClick = {
          if (state.sendButtonEnable) onEventSent(ImagePickerPreviewViewEvent.Done)
        },
        modifier = Modifier
          .padding(3.dp)
          .align(Alignment.BottomEnd)
      ) {
        Image(
          painter = painterResource(R.drawable.ic_send_24dp),
          contentDescription = stringResource(R.string.media_picker_confirm, state.items.count { it.selected }),
          colorFilter = ColorFilter.tint(
            if (state.sendButtonEnable) ThemeProvider.colors.primary
            else ThemeProvider.colors.secondary
          ),
        )
      }
    }
  }
}
