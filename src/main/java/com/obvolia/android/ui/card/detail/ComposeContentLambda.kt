/*
 * Holds a CardDetailFragment and renders CardScreenDestination with that fragment's viewModel,
 * read each time the composable runs.
 */
package com.obvolia.android.ui.card.detail

import androidx.compose.runtime.Composable
import app.card.ui.CardScreenDestination

private class ComposeContentLambda(
    private val fragment: CardDetailFragment
) {
    @Composable
    fun renderContent() {
        CardScreenDestination(
            fragment.viewModel,
        )
    }
}
