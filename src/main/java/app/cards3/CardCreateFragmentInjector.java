/*
 * Static setter that assigns the CardCreatePresenter to CardCreateFragment's presenter field, with
 * plain assignment and no checks.
 */
package app.cards3;

import com.obvolia.android.ui.card.create.CardCreateFragment;
import com.obvolia.android.ui.card.create.CardCreatePresenter;

import dagger.MembersInjector;

public abstract class CardCreateFragmentInjector implements MembersInjector {
    public static void inject(CardCreateFragment fragment, CardCreatePresenter presenter) {
        fragment.presenter = presenter;
    }
}
