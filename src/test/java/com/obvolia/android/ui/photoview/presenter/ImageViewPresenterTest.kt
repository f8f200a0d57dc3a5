/*
 * Builds the image viewer presenter and checks that a toast sent to its view state before any view
 * attaches is replayed once a view attaches. Both fakes are JDK dynamic proxies.
 */
package com.obvolia.android.ui.photoview.presenter

import android.app.Application
import app.attachments3.AttachmentInteractor
import com.obvolia.android.ui.photoview.view.IImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Moxy finds the image viewer's view state by the presenter's name; a toast sent early reaches the view once it attaches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageViewPresenterTest {

    /**
     * Fakes interface T. hashCode, equals and toString give identity behaviour, so each proxy acts
     * as a distinct object. Every other call goes to call with its name and arguments (an empty
     * array when there are none) and returns null.
     */
    private inline fun <reified T> proxy(crossinline call: (String, Array<Any?>) -> Unit): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { self, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(self)
                "equals" -> self === args[0]
                "toString" -> T::class.java.simpleName
                else -> { call(method.name, args ?: emptyArray()); null }
            }
        } as T

    @Test
    fun constructsAndReplaysToTheAttachedView() {
        // This interactor throws on any call, so building the presenter and replaying to the view
        // must not use it.
        val presenter = ImageViewPresenter(proxy<AttachmentInteractor> { name, _ -> throw AssertionError("not used: $name") })
        presenter.viewState.showToast(7)
        val calls = mutableListOf<String>()
        presenter.attachView(proxy<IImageView> { name, args -> calls += "$name${args.toList()}" })
        assertEquals(listOf("showToast[7]"), calls)
    }
}
