package app.cards.myplan

import androidx.annotation.StringRes
import app.mvi.AndroidInjector

/**
 * One-off errors the plan screen shows as a toast, such as the KPI failing to load.
 */
sealed class ScreenError : AndroidInjector {
    data class ResourceError(@StringRes val resId: Int) : ScreenError()
}
