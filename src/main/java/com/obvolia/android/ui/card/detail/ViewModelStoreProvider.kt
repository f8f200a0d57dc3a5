/*
 * Returns the ViewModelStore of the owner held in the Lazy, resolving that Lazy if it is not yet
 * initialized.
 */
package com.obvolia.android.ui.card.detail

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
