package app.coroutines

import io.reactivex.ObservableSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

/** The items of an RxJava 2 source as a cold Flow: collecting subscribes, cancelling disposes. */
fun <T : Any> toFlow(source: ObservableSource<T>): Flow<T> = source.asFlow()
