/*
 * Full-screen activity that shows a URL, passed in its intent, inside a WebView. onCreate reads
 * the URL, finishes with a toast when it is missing, configures the WebView and picks one of two
 * clients. For app API URLs that are not S3 URLs, the chosen client refetches each resource
 * through OkHttp with a bearer token. Both clients report navigations to WebPresenter and keep
 * card URIs out of the WebView. Dagger injection happens in createPresenter, which Moxy's binder
 * calls. The Cicerone navigator is attached only between onResume and onPause.
 */
package com.obvolia.android.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import app.settings.AuthStore
import app.emoji.model.BaseActivity
import app.util2.ActivityBindingHelper
import app.util2.ActivityViewBindingDelegate
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import app.ui.binding.ActivityWebBinding
import app.extensions.isCardUri
import app.extensions.showToastText
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import app.navigation2.ScreenNavigator
import net.obvolia.android.R
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.terrakok.cicerone.NavigatorHolder

class WebActivity : BaseActivity(R.layout.activity_web), IWebView {

    private val bindingDelegate = ActivityViewBindingDelegate.create(
        this, ActivityBindingHelper.viewBindingFactory(), WebActivityBindingFactory()
    )

    private val binding by bindingDelegate

    @InjectPresenter
    lateinit var presenter: WebPresenter

    @Inject
    lateinit var navigationHolder: NavigatorHolder

    @Inject
    lateinit var authStore: AuthStore

    private val navigationCallback =
        object : ScreenNavigator(this@WebActivity, 0) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the window feature is requested before any content view
        // can be set, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        val url = intent.getStringExtra(URL)

        // Both a missing extra and an empty string end the activity, and the return skips all
        // WebView setup.
        if (url.isNullOrEmpty()) {
            showToastText("Url not found")
            finish()
            return
        }

        val webView = binding.webView
        with(webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled =
                true
            databaseEnabled = true
            setSupportZoom(false)
            allowContentAccess = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }

        // The client is chosen once from the launch URL, and later navigations inside the page
        // keep the same client.
        webView.webViewClient = pickWebViewClient(url)
        webView.loadUrl(url)
    }

    private fun pickWebViewClient(url: String): WebViewClient {
        val isS3 = url.contains(".s3.")
        return if (url.contains(
                String.format(
                    "https://%s.teamspace.example/api/",
                    "app"
                )
            ) && !isS3
        )
            createInterceptingClient()
        else
            createUrlClient()
    }

    private fun createInterceptingClient() = object : WebViewClient() {

        // Android calls this off the UI thread for each resource request, so the blocking fetch in
        // fetchWithAuth does not stall the UI.
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            return fetchWithAuth(request?.url.toString())
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Returning true for card URIs stops the WebView from loading them after the presenter
            // has routed them, while every other URL falls through to the default handling.
            val url = request?.url
            if (url != null) {
                presenter.handleUrl(url.toString(), url)
                if (url.isCardUri) {
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * Returns null when there is no stored access token or when anything throws, and the WebView
     * then loads the request itself. A new OkHttpClient is built for each call. Only URLs that
     * start with the API prefix get the Authorization header, so other hosts are fetched without
     * the token. The response body stream is handed to the WebView unread.
     */
    private fun fetchWithAuth(url: String): WebResourceResponse? {
        var response: WebResourceResponse? = null
        try {
            authStore.token?.accessToken?.let {
                val client = OkHttpClient()
                val api = String.format(
                    "https://%s.teamspace.example/api/",
                    "app"
                )
                // Trims leading and trailing characters up to and including space, control
                // characters among them.
                val target = url.trim { it <= ' ' }
                val request = if (target.startsWith(api)) {
                    Request.Builder().url(target).addHeader("Authorization", "Bearer $it")
                        .build()
                } else {
                    Request.Builder().url(target).build()
                }

                val clientResponse = client.newCall(request).execute()

                // The MIME type and charset are read from the response content type, with the
                // charset defaulting to "utf-8".
                val mediaType = clientResponse.body?.contentType()
                // With no content type the MIME type is null and the charset falls back to utf-8.
                response = WebResourceResponse(
                    mediaType?.let { "${it.type}/${it.subtype}" },
                    mediaType?.charset()?.name() ?: "utf-8",
                    clientResponse.body?.byteStream()
                )
            }
        } catch (e: Exception) {
            // A null response lets the WebView load the request itself
        }
        return response
    }

    /**
     * Same navigation handling as the intercepting client, but resources load through the
     * WebView's own networking.
     */
    private fun createUrlClient() = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            val url = request?.url
            if (url != null) {
                presenter.handleUrl(url.toString(), url)
                if (url.isCardUri) {
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * Moxy's binder calls this to obtain the presenter, and it first runs field injection for this
     * activity through the network component.
     */
    fun createPresenter(): WebPresenter {
        ComponentManager.instance().networkComponent.inject(this)
        return presenter
    }

    override fun onPause() {
        super.onPause()
        // Detaching on pause means router commands are handled by navigationCallback only while
        // the activity is resumed.
        navigationHolder.removeNavigator()
    }

    override fun onResume() {
        super.onResume()
        navigationHolder.setNavigator(navigationCallback)
    }

    class WebActivityBindingFactory : (ComponentActivity) -> ActivityWebBinding {
        override fun invoke(activity: ComponentActivity): ActivityWebBinding {
            // Binds against the root view that ActivityBindingHelper finds for the activity.
            return ActivityWebBinding.bind(ActivityBindingHelper.findRootView(activity))
        }
    }

    companion object WebActivityIntentFactory {

        private const val URL = "URL"


        /**
         * The URL is stored under the same key that onCreate reads back, and the intent carries
         * ACTION_VIEW.
         */
        fun createIntent(context: Context, url: String): Intent {
            val intent = Intent(context, WebActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.putExtra(URL, url)
            return intent
        }
    }

}
