/*
 * Declares the single initialize() callback that GraphListenerManager forwards to each listener in
 * its list.
 */
package com.obvolia.android.dagger.utils.listeners

interface IOnGraphBuildListener {

    fun initialize()

}
