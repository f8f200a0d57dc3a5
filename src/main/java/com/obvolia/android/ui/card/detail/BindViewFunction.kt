/*
 * Function object that turns an inflated root View into the card detail binding through the
 * binding class's bind call.
 */
package com.obvolia.android.ui.card.detail

import android.view.View
import app.ui.binding.CardDetailBinding as FragmentCardDetailBinding

internal object BindViewFunction : (View) -> FragmentCardDetailBinding {
    override operator fun invoke(p1: View): FragmentCardDetailBinding {
        return FragmentCardDetailBinding.bind(p1)
    }
}
