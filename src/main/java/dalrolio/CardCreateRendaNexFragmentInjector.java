/*
 * Stateless helper whose one static method assigns a CardCreateRendaNexPresenter to the fragment's
 * presenter field, replacing any value there, with no null checks.
 */
package dalrolio;

import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexFragment;
import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexPresenter;

import dagger.MembersInjector;

public abstract class CardCreateRendaNexFragmentInjector implements MembersInjector {
    
    public static void injectPresenter(CardCreateRendaNexFragment cardCreateRendaNexFragment, CardCreateRendaNexPresenter cardCreateRendaNexPresenter) {
        cardCreateRendaNexFragment.presenter = cardCreateRendaNexPresenter;
    }
}
