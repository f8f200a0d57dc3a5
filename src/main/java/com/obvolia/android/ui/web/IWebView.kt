/*
 * Empty Moxy view contract for the web screen, with AddToEndSingleStrategy as its default
 * strategy.
 */
package com.obvolia.android.ui.web

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface IWebView : MvpView
