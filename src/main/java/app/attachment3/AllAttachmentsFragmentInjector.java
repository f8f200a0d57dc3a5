/*
 * Writes the given u0_2.c_2 into an AttachmentFragment's viewModelFactory field; the class keeps
 * no state of its own.
 */
package app.attachment3;

import androidx.lifecycle.u0_2;

import tv.a_2;

public abstract class AllAttachmentsFragmentInjector implements a_2 {
    public static void injectViewModelFactory(AttachmentFragment instance, u0_2.c_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
