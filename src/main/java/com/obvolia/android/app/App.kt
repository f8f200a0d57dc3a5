package com.obvolia.android.app

import android.app.Application
import app.attachments2.ErrorConsumer
import app.beagle.BeagleDebugController
import notification.INotificationInteractor as IAppController
import app.di2.CrashlyticsTree
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import com.obvolia.android.dagger.app.AppComponent
import com.obvolia.android.dagger.app.AppModule
import com.obvolia.android.dagger.app.DaggerAppComponent
import com.obvolia.android.dagger.utils.listeners.GraphListenerManager
import javax.inject.Inject
import androidx.multidex.MultiDexApplication

/**
 * General app class
 *
 */
class App : MultiDexApplication(), androidx.work.Configuration.Provider {

    /**
     * Dependencies injection function
     */
    private fun initDependencies() {
        appComponent = DaggerAppComponent.builder().appModule(AppModule(this)).build()
        // This fills the injected lateinit fields interactor and beagle. It must run before
        // registerLifecycleCallbacks() and initBeagle(), or they throw
        // UninitializedPropertyAccessException.
        ComponentManager.instance().networkComponent.inject(this)
        GraphListenerManager().initialize()
    }

    /**
     * Initializing the event log
     */
    private fun initLogging() {
        // The crash tree logs through Crashlytics, which needs the default FirebaseApp. On a device
        // FirebaseInitProvider has started it already (then this returns it); a host that installs
        // no manifest providers, such as Robolectric, gets it started here from the same resources.
        com.google.firebase.FirebaseApp.initializeApp(this)
        timber.log.Timber.plant(CrashlyticsTree())
    }

    /**
     * Setting the global error handler
     */
    private fun initAnalytics() {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(ErrorConsumer()::accept)
    }

    /**
     * Initialization of the lifecycle callbacks
     */
    private fun registerLifecycleCallbacks() {
        // The injected controller must also implement ActivityLifecycleCallbacks, or this cast
        // throws ClassCastException at startup.
        registerActivityLifecycleCallbacks(interactor as Application.ActivityLifecycleCallbacks)
    }

    /**
     * Initialization of beagle
     */
    private fun initBeagle() {
        beagle.setup(this)
    }

    /**
     * Application interface
     */
    @field:Inject
    lateinit var interactor: IAppController

    /**
     * Beagle (debug tool) interface
     */
    @Inject
    lateinit var beagle: BeagleDebugController

    /**
     * General class object
     */
    companion object {
        /**
         * Dagger application component
         */
        lateinit var appComponent: AppComponent

        /**
         * The name the activities inject through (`App.beagle.inject(this)`): the same component.
         */
        val beagle: AppComponent
            get() = appComponent
    }

    /**
     * WorkManager's on-demand configuration, used where its startup provider has not initialized it
     * (a host that installs no manifest providers, such as Robolectric): the default one.
     */
    override fun getWorkManagerConfiguration(): androidx.work.Configuration =
        androidx.work.Configuration.Builder().build()

    /**
     * Application onCreate callback
     */
    override fun onCreate() {
        super.onCreate()
        // Logging and the global error handler are installed before the Dagger graph is built, so
        // failures during dependency setup are already routed to them.
        initLogging()
        initAnalytics()
        // This assigns App.appComponent, which is a lateinit and unreadable until this step runs.
        initDependencies()
        registerLifecycleCallbacks()
        initBeagle()
    }
}
