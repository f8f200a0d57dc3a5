package viewstate

import com.obvolia.android.ui.web.IWebView
import moxy.viewstate.MvpViewState

/**
 * IWebView declares no commands, so this state has none to keep.
 */
class WebViewState : MvpViewState<IWebView>(), IWebView
