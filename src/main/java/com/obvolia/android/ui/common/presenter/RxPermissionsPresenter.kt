/*
 * Gives presenters a contact-permission request: the READ_CONTACTS result is written to app
 * settings, and only a grant goes on to start a contact sync, whose subscription lives until the
 * presenter is destroyed.
 */
package com.obvolia.android.ui.common.presenter

import android.Manifest
import app.sync4.SyncContactsInteractor
import app.logging.Logger
import moxy.MvpView
import com.tbruyelle.rxpermissions2.RxPermissions
import app.settings.AppSettings
import io.reactivex.rxkotlin.subscribeBy

abstract class RxPermissionsPresenter<View : MvpView>(
    private val appSettingsStore: AppSettings,
    private val syncContactsInteractor: SyncContactsInteractor,
) : RxPresenter<View>() {

    /**
     * The caller's view supplies the RxPermissions instance. A denial ends the chain after the
     * settings write, and sync errors are only logged.
     */
    fun requestContactsPermission(rxPermissions: RxPermissions) {
        rxPermissions
            .request(Manifest.permission.READ_CONTACTS)
            .doOnNext { appSettingsStore.isNotificationsEnabled = !it }
            .filter { it }
            .flatMap { syncContactsInteractor.syncContacts() }
            .subscribeBy(onError = Logger::e)
            .addPresenterDisposable()
    }

    companion object
}
