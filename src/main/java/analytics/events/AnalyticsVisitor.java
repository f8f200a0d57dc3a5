/*
 * Declares one callback per kind of analytics event, so an implementation can handle each event
 * type through its own method.
 */
package analytics.events;

public interface AnalyticsVisitor {

    void visitEvent(AnalyticsEvent2 event);

    void visitButtonClick(ButtonClickEvent event);

    void visitScreenView(ProfileEvent event);

    void visitPurchase(OnboardingEvent event);

    void visitError(AnalyticsEvent event);

    void visitLogin(LoginEvent event);

    void visitSignup(AnalyticsEvent3 event);

}
