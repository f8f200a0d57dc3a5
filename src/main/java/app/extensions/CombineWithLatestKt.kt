package app.extensions

import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * Pairs each value of either source with the latest value of the other, once both have emitted.
 */
fun <A : Any, B : Any> combineWithLatest(first: Observable<A>, second: Observable<B>): Observable<Pair<A, B>> =
    Observable.combineLatest(first, second, BiFunction { a, b -> Pair(a, b) })
