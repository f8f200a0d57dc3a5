package app.di2;

import app.beagle.BeagleDebugController;
import app.notification.NotificationInteractor;
import com.obvolia.android.app.App;

public abstract class AppComponentInjector implements tv.a_2 {

    /**
     * These setters write App fields directly. A later call overwrites the earlier value, and null
     * is not rejected.
     */
    public static void injectInteractor(App instance, NotificationInteractor interactor) {
        instance.interactor = interactor;
    }

    public static void injectBeagle(App instance, BeagleDebugController controller) {
        instance.beagle = controller;
    }
}
