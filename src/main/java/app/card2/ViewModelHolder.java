package app.card2;

import androidx.lifecycle.u0_2;

public abstract class ViewModelHolder implements tv.a_2 {

    /**
     * The field is assigned directly, so a null instance throws NullPointerException.
     */
    public static void injectViewModelFactory(final CardDetailsBottomSheet instance,
            final u0_2.c_2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
