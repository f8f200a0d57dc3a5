package app.ui.members;

import com.obvolia.android.ui.card.detail.members.PrineTraFragment;
import com.obvolia.android.ui.card.detail.members.PrineTraPresenter;

import tv.a_2;

public abstract class PrineTraInjector implements a_2 {

    public static void injectPresenter(
        PrineTraFragment instance, PrineTraPresenter presenter
    ) {
        // The fragment is in another package, so its presenter field must be public.
        instance.presenter = presenter;
    }
}
