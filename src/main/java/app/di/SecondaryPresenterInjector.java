/*
 * Assigns an AnalyticsVisitor to a WelcomeSecondStepFragment's analyticsManager field and an
 * AppRouter to its router field, using two static setters that callers invoke one at a time.
 */
package app.di;

import analytics.events.AnalyticsVisitor;
import app.navigation2.AppRouter;
import dagger.MembersInjector;

@SuppressWarnings("all")
abstract public class SecondaryPresenterInjector implements MembersInjector<WelcomeSecondStepFragment> {

    public static void injectView(final WelcomeSecondStepFragment member, final AnalyticsVisitor visitor) {
        member.analyticsManager = visitor;
    }

    public static void injectCallback(final WelcomeSecondStepFragment member,
                                final AppRouter router) {
        member.router = router;
    }
}
