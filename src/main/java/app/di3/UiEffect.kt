/*
 * One-off actions sent through BaseViewModel's actionFlow, such as a toast message.
 */
package app.di3

import app.mvi.AndroidInjector

sealed class UiEffect : AndroidInjector {
    data class ShowToast(val message: String) : UiEffect()
}
