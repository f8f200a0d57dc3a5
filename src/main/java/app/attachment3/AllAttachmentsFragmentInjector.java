/*
 * Writes the given ViewModelProvider.Factory into an AttachmentFragment's viewModelFactory field; the class keeps
 * no state of its own.
 */
package app.attachment3;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public abstract class AllAttachmentsFragmentInjector implements MembersInjector {
    public static void injectViewModelFactory(AttachmentFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
