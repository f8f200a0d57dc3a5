package actions

import com.jakewharton.rxrelay2.PublishRelay

/**
 * The relay that list rows and delegates push their clicks into, and that screens subscribe to.
 */
typealias ViewActions = PublishRelay<Any>
