package com.obvolia.android.ui.common.presenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import moxy.MvpView
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Each CompositeDisposable is tied to a lifecycle point that clears it. View disposables clear on
 * destroyView or detachView; presenter and lifecycle disposables clear on onDestroy.
 */
abstract class RxPresenter<View : MvpView> : MvpPresenter<View>() {

    private val presenterDisposables = CompositeDisposable()
    private val viewDestroyDisposables = CompositeDisposable() // destroyView
    private val viewDetachDisposables = CompositeDisposable() // detachView
    private val restartDisposables = CompositeDisposable()
    private val lifecycleDisposables = CompositeDisposable()

    val actionSubject = PublishRelay.create<Any>()

    private val eventSubject = PublishRelay.create<Any>()

    protected fun Disposable.addPresenterDisposable() {
        presenterDisposables.add(this)
    }

    protected fun Disposable.addLifecycleDisposable() {
        lifecycleDisposables.add(this)
    }

    // The presenters also hand their subscriptions in as an argument.
    @JvmName("addPresenterDisposableOf")
    protected fun addPresenterDisposable(disposable: Disposable) = disposable.addPresenterDisposable()

    // The card screens' presenters hand theirs in under this name; they live as long as the presenter.
    protected fun addDisposable(disposable: Disposable) = disposable.addPresenterDisposable()

    // Other names the presenters use for a presenter-scoped subscription.
    protected fun addSubscription(disposable: Disposable) = disposable.addPresenterDisposable()

    protected fun addActionDisposable(disposable: Disposable) = disposable.addPresenterDisposable()

    // The chat send presenter collects its subscriptions under this name; presenter-scoped too.
    protected fun Disposable.collect() = addPresenterDisposable()

    // The member pickers' presenters hand theirs in under these names; presenter-scoped too.
    protected fun Disposable.unsubscribeOnDestroy() = addPresenterDisposable()

    protected fun disposeOnDestroy(disposable: Disposable) = disposable.addPresenterDisposable()

    // Subscriptions tied to the current load; clearRestartDisposables drops them for a reload.
    protected fun addRestartDisposable(disposable: Disposable) {
        restartDisposables.add(disposable)
    }

    @JvmName("addLifecycleDisposableOf")
    protected fun addLifecycleDisposable(disposable: Disposable) = disposable.addLifecycleDisposable()

    @JvmName("addViewDisposableOf")
    protected fun addViewDisposable(disposable: Disposable) = disposable.addViewDisposable()

    @JvmName("addDetachDisposableOf")
    protected fun addDetachDisposable(disposable: Disposable) = disposable.addDetachDisposable()

    /**
     * Cleared before super so subscriptions stop before the view is removed from the view state.
     */
    override fun destroyView(view: View) {
        // clear() disposes the members but keeps the container usable, so a later attach can add
        // to it again.
        viewDestroyDisposables.clear()
        super.destroyView(view)
    }

    override fun detachView(view: View) {
        viewDetachDisposables.clear()
        super.detachView(view)
    }

    protected fun Disposable.addViewDisposable() {
        viewDestroyDisposables.add(this)
    }

    protected fun Disposable.addDetachDisposable() {
        viewDetachDisposables.add(this)
    }

    protected fun clearViewDisposables() {
        viewDestroyDisposables.clear()
    }

    protected fun clearRestartDisposables() {
        restartDisposables.clear()
    }

    protected fun clearLifecycleDisposables() {
        lifecycleDisposables.clear()
    }

    fun dispatchAction(action: Any) {
        actionSubject.accept(action)
    }

    /**
     * Presenter-scoped subscriptions end here, never on detach or view destroy.
     */
    override fun onDestroy() {
        presenterDisposables.clear()
        lifecycleDisposables.clear()
        restartDisposables.clear()
        super.onDestroy()
    }
}
