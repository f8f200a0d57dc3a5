/*
 * Stateless helper whose one static method writes a CardCreateRendaNexTabsPresenter into the tabs
 * fragment's presenter field, replacing any earlier value, with no null checks.
 */
package dalrolio;

import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexTabsFragment;
import com.obvolia.android.ui.card.create.rendanex.CardCreateRendaNexTabsPresenter;

import dagger.MembersInjector;

public abstract class CardCreateRendaNexTabsFragmentInjector implements MembersInjector {
    
    public static void injectPresenter(CardCreateRendaNexTabsFragment cardCreateRendaNexTabsFragment, CardCreateRendaNexTabsPresenter cardCreateRendaNexTabsPresenter) {
        cardCreateRendaNexTabsFragment.presenter = cardCreateRendaNexTabsPresenter;
    }
}
