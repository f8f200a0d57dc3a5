package app.di;

import com.obvolia.android.ui.welcome.WelcomeActivity;

import tv.a_2;
import ty.e_2;

/**
 * WelcomeActivity.navigationHolder is written from another package, so it must stay public.
 */
@SuppressWarnings("all")
abstract public class WelcomeActivityInjector implements a_2<WelcomeActivity> {

    public static void injectWelcomeDependency(final WelcomeActivity member,
                                         final e_2 holder) {
        member.navigationHolder = holder;
    }
}
