/*
 * Sets a WelcomeActivity's navigationHolder field to the given NavigatorHolder through one static
 * method, which is the only member this class holds.
 */
package app.di;

import com.obvolia.android.ui.welcome.WelcomeActivity;

import dagger.MembersInjector;
import ru.terrakok.cicerone.NavigatorHolder;

@SuppressWarnings("all")
abstract public class WelcomeActivityInjector implements MembersInjector<WelcomeActivity> {

    public static void injectWelcomeDependency(final WelcomeActivity member,
                                         final NavigatorHolder holder) {
        member.navigationHolder = holder;
    }
}
