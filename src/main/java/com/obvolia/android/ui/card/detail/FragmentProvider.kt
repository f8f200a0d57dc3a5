/*
 * Returns, on every call, the Fragment it was built with, which may be null.
 */
package com.obvolia.android.ui.card.detail

import androidx.fragment.app.Fragment

public class FragmentProvider(private val fragment: Fragment?) : () -> Fragment? {
    override operator fun invoke(): Fragment? = fragment
}
