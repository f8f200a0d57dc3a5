/*
 * Wraps another owner-producing function and calls it again on each invocation, without caching
 * the result.
 */
package com.obvolia.android.ui.card.detail

import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelStoreOwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner = provider()
}
