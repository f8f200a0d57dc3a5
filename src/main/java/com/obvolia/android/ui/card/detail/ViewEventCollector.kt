/*
 * Suspending collector that maps each ICardDetailView.Action to a fragment call: the estimate
 * dialog, the column picker or the availability warning.
 */
package com.obvolia.android.ui.card.detail

internal class ViewEventCollector(
    private val fragment: CardDetailFragment
) : suspend (ICardDetailView.Action) -> Unit {

    override suspend fun invoke(value: ICardDetailView.Action) {
        when(value) {
            is ICardDetailView.Action.ShowEstimateDialog -> {
                fragment.showEstimateDialog(value.estimate)
            }
            is ICardDetailView.Action.ShowCardSettings -> {
                fragment.presenter.openColumnPicker()
            }
            else -> {
                fragment.showCardAvailabilityWarningDialog()
            }
        }
    }
}
