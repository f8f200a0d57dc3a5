package app.ui.statuspicker;

import com.obvolia.android.ui.card.detail.statuspicker.StatusPickerDialogFragment;
import com.obvolia.android.ui.card.detail.statuspicker.StatusPickerPresenter;

import tv.a_2;

public abstract class StatusPickerFragmentInjector implements a_2 {
    /**
     * This assigns the field directly, so presenter must stay visible to this class.
     */
    public static void injectPresenter(StatusPickerDialogFragment instance, StatusPickerPresenter presenter) {
        instance.presenter = presenter;
    }
}
