/*
 * Supplies CreationExtras for ViewModel creation from one of three sources, in fixed priority.
 */
package com.obvolia.android.ui.card.detail

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * A non-null producer always wins because its result cannot be null. Otherwise lazy.value
     * resolves the owner, and an owner without HasDefaultViewModelProviderFactory yields Empty.
     */
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (
            (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
            )
}
