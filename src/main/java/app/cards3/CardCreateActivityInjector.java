/*
 * Static setter that writes the NavigatorHolder into CardCreateActivity's navigatorHolder field,
 * with plain assignment and no checks.
 */
package app.cards3;

import com.obvolia.android.ui.card.create.CardCreateActivity;

import dagger.MembersInjector;

import ru.terrakok.cicerone.NavigatorHolder;

public abstract class CardCreateActivityInjector implements MembersInjector {
    public static void injectNavigationHolder(CardCreateActivity activity, NavigatorHolder holder) {
        activity.navigatorHolder = holder;
    }
}
