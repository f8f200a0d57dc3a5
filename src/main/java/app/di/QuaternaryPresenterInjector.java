/*
 * Assigns an AnalyticsVisitor to a WelcomeSummaryFragment's analyticsManager field and an
 * AppRouter to its router field, through two static setters that callers invoke independently.
 */
package app.di;

import analytics.events.AnalyticsVisitor;
import app.navigation2.AppRouter;
import dagger.MembersInjector;

@SuppressWarnings("all")
abstract public class QuaternaryPresenterInjector implements MembersInjector<WelcomeSummaryFragment> {

    public static void injectView(final WelcomeSummaryFragment member, final AnalyticsVisitor visitor) {
        member.analyticsManager = visitor;
    }

    public static void injectCallback(final WelcomeSummaryFragment member,
                                final AppRouter router) {
        member.router = router;
    }
}
