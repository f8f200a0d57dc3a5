/*
 * A static helper that assigns a PrineTraPresenter to a PrineTraFragment's presenter field,
 * storing whatever is passed without a null check.
 */
package app.ui.members;

import com.obvolia.android.ui.card.detail.members.PrineTraFragment;
import com.obvolia.android.ui.card.detail.members.PrineTraPresenter;

import dagger.MembersInjector;

public abstract class PrineTraInjector implements MembersInjector {

    public static void injectPresenter(
        PrineTraFragment instance, PrineTraPresenter presenter
    ) {
        instance.presenter = presenter;
    }
}
