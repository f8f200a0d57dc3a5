/*
 * Assigns an AnalyticsVisitor to a WelcomeThirdStepFragment's analyticsManager field and an
 * AppRouter to its router field, through two static setters that callers invoke separately.
 */
package app.di;

import analytics.events.AnalyticsVisitor;
import app.navigation2.AppRouter;
import dagger.MembersInjector;

@SuppressWarnings("all")
abstract public class TertiaryPresenterInjector implements MembersInjector<WelcomeThirdStepFragment> {

    public static void injectView(final WelcomeThirdStepFragment member, final AnalyticsVisitor visitor) {
        member.analyticsManager = visitor;
    }

    public static void injectCallback(final WelcomeThirdStepFragment member,
                                final AppRouter router) {
        member.router = router;
    }
}
