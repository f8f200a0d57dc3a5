/*
 * Assigns an AnalyticsVisitor to a WelcomeFirstStepFragment's analyticsManager field and an
 * AppRouter to its router field, through two static setters that callers invoke separately.
 */
package app.di;

import analytics.events.AnalyticsVisitor;
import app.navigation2.AppRouter;
import dagger.MembersInjector;

@SuppressWarnings("all")
abstract public class PrimaryPresenterInjector implements MembersInjector<WelcomeFirstStepFragment> {

    public static void injectView(final WelcomeFirstStepFragment member, final AnalyticsVisitor visitor) {
        member.analyticsManager = visitor;
    }

    public static void injectCallback(final WelcomeFirstStepFragment member,
                                final AppRouter router) {
        member.router = router;
    }
}
