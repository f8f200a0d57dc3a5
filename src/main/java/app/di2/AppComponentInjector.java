/*
 * Static helpers that assign dependencies straight to App's interactor and beagle fields. Each
 * call replaces the previous value, and nothing is checked for null.
 */
package app.di2;

import app.beagle.BeagleDebugController;
import notification.INotificationInteractor;
import com.obvolia.android.app.App;

public abstract class AppComponentInjector implements dagger.MembersInjector<App> {

    public static void injectInteractor(App instance, INotificationInteractor interactor) {
        instance.interactor = interactor;
    }

    public static void injectBeagle(App instance, BeagleDebugController controller) {
        instance.beagle = controller;
    }
}
