/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token is passed to the auth service's
 * requestCode call. Each incoming push is converted by the push mapper into an envelope, and that
 * envelope is forwarded to the event listener. All three dependencies are field-injected in
 * onCreate from the network component's event component. Pushes the mapper cannot turn into an
 * envelope are only logged.
 */
package com.obvolia.android.ui.services

import app.auth.AuthService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import app.events.EventListener
import app.logging.Logger
import app.injection4.PushMapper
import javax.inject.Inject

class FirebaseCMService : FirebaseMessagingService() {

    @Inject
    lateinit var interactor: AuthService
    @Inject
    lateinit var notificationHandler: EventListener
    @Inject
    lateinit var notificationFromPushConverter: PushMapper

    override fun onCreate() {
        // Inject before super.onCreate so the lateinit fields are set before any callback reads
        // them; reading one uninitialized would throw UninitializedPropertyAccessException.
        ComponentManager.instance().networkComponent.eventComponent().inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The returned subscription is not kept, so nothing disposes it when the service stops;
        // errors are passed to Logger.e.
        interactor.requestCode(token)
                .subscribe({ Logger.log("onTokenRefreshSuccess") }, Logger::e)

        Logger.log("New Firebase Token")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // The second argument is passed as null; a null result means the push could not be parsed
        // and is only logged.
        val envelope = notificationFromPushConverter.parse(remoteMessage, null)
        if (envelope != null) {
            Logger.log("onMessageReceived: $envelope")
            notificationHandler.onEvent(envelope)
        } else {
            Logger.log("onMessageReceived: cannot parse")
        }
    }
}
