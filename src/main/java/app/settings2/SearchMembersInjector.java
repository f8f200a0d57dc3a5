/*
 * Writes the given u0_2.c_2 into a SettingsFragment's viewModelFactory field; the class keeps no
 * state.
 */
package app.settings2;

import androidx.lifecycle.u0_2;

import tv.a_2;

public abstract class SearchMembersInjector implements a_2 {
    public static void injectViewModelFactory(SettingsFragment instance, u0_2.c_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
