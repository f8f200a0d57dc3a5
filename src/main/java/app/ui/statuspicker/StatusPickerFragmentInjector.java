/*
 * Gives a StatusPickerDialogFragment its presenter by writing the presenter field directly, so it
 * must run before the fragment uses that field.
 */
package app.ui.statuspicker;

import com.obvolia.android.ui.card.detail.statuspicker.StatusPickerDialogFragment;
import com.obvolia.android.ui.card.detail.statuspicker.StatusPickerPresenter;

import dagger.MembersInjector;

public abstract class StatusPickerFragmentInjector implements MembersInjector {
    public static void injectPresenter(StatusPickerDialogFragment instance, StatusPickerPresenter presenter) {
        instance.presenter = presenter;
    }
}
