/*
 * Writes the given u0_2.c_2 into a DraftFragment's viewModelFactory field; no state is kept.
 */
package evnetix;

import androidx.lifecycle.u0_2;

import tv.a_2;

public abstract class DraftFragmentInjector implements a_2 {
    public static void injectViewModelFactory(DraftFragment instance, u0_2.c_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
