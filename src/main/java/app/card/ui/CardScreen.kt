/*
 * Chooses the discussion layout or the task layout for a card from the state's card type, and
 * shows a toast for each string-message effect in the optional effects flow. CardScreenDestination
 * connects a presenter to it by passing its current state value, forwarding every navigation event
 * to sendEvent, and passing its action flow.
 */
package app.card.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.extensions.showToastText
import app.ui.CardDetailPresenter2
import app.ui.State as CardState
import app.ui.NavigationEvent
import app.ui.UiEffect
import com.obvolia.android.models.db.CardType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

@Composable
fun CardScreen(
    state: CardState,
    onEventSent: (event: NavigationEvent) -> Unit,
    effects: Flow<UiEffect>?
) {
    val context = LocalContext.current

    // Side effects
    LaunchedEffect("side-effects-key") {
        // When effects is null nothing is collected, and any effect other than a string toast is
        // ignored.
        effects?.onEach { effect ->
            when (effect) {
                is UiEffect.ShowToastByString -> showToastText(context, effect.message)
                else -> null
            }
        }?.collect()
    }



    // Every card type other than DISCUSSION, including any future type, falls through to the task
    // layout.
    if (state.cardType == CardType.DISCUSSION) {
        DiscussionCardScreen(state,onEventSent)
    } else {
        TaskCardScreen(state,onEventSent)

    }

}

@Composable
fun CardScreenDestination(cardTopBlockVM: CardDetailPresenter2) {
    CardScreen(
        cardTopBlockVM.state.value,
        onEventSent = { event ->
            cardTopBlockVM.sendEvent(event)
        },
        cardTopBlockVM.actionFlow,
    )

}
