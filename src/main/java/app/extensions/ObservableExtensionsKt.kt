/*
 * Rx helpers for paging, combining and timing streams. queryAllPages merges fixed-size page
 * queries with combineLists, and collectPages and collectUsers request pages one at a time until
 * an empty page arrives. The remaining helpers delay, sum, run once or log timings on emissions.
 * The flags in doOnceOnNext and logDuration are created once per call, so every subscriber of the
 * returned stream shares them.
 */
package app.extensions

import com.obvolia.android.models.server.OrgUsersWithRelations
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import app.logging.Logger

/**
 * Query all pages
 */
fun <T> queryAllPages(query: (limit: Int, offset: Int) -> Flowable<List<T>>, total: Int, limit: Int):
        Flowable<List<T>> {
    if (total == 0) {
        return Flowable.just(emptyList())
    }
    // Counts full pages. For example, total 25 with limit 10 gives 2 pages, so the queries use
    // offsets 0 and 10, and the remainder branch adds offset 20.
    val pages = total / limit
    var combined: Flowable<List<T>> = query(limit, 0)
    // When total is less than limit, the first query already covers everything.
    if (pages == 0) {
        return combined
    }
    for (i in 1 until (pages)) {
        combined = combined.combineLists(query(limit, i * limit))
    }
    // Adds a query for the partial last page only when total is not a multiple of limit.
    if (total > pages * limit) {
        combined = combined.combineLists(query(limit, pages * limit))
    }
    return combined
}

/**
 * Sum latest operation
 */
fun sumLatest(vararg observables: Observable<*>) = Observable.combineLatest(
    observables.toList(),
    SumIntsMapper
)


/**
 * combine list into one on each emission
 */
fun <T> Flowable<List<T>>.combineLists(
    other: Flowable<List<T>>,
) = Flowable.combineLatest(
    this,
    other,
    BiFunction { t1: List<T>, t2: List<T> ->
        t1 + t2
    }
)

fun Completable.appendAfterDelay(delay: Long) = Completable.concat(
    listOf(
        this,
        Completable.complete().delay(delay, TimeUnit.MILLISECONDS)
    )
)

/**
 * Combining with a one-shot timer holds items back until delay ms have passed, then emits the
 * latest one. After that, items pass straight through.
 */
fun <T : Any> Observable<T>.delayEmission(delay: Long): Observable<T> {
    return Observable.combineLatest(
        this,
        Observable.timer(
            delay,
            TimeUnit.MILLISECONDS
        ),
        BiFunction<T, Long, T> { t1: T, _: Long ->
            t1
        }
    )
}

/**
 * Runs [action] only for the first emitted item.
 */
fun <T> Observable<T>.doOnceOnNext(action: (T) -> Unit): Observable<T> {
    // Because this flag is shared across subscriptions, the action runs once in total, not once
    // per subscriber.
    var completed = false
    return doOnNext {
        if (!completed) {
            action(it)
            completed = true
        }
    }
}

/**
 * Requests pages from 0 upwards until an empty page arrives and merges them into one list.
 * */
fun <T> collectPages(mapper: (page: Int) -> Single<List<T>>): Single<List<T>> {
    // Pages are requested strictly in order. takeWhile stops at the first empty page and ends the
    // range. scan accumulates the pages, and last returns the merged list, or an empty list if
    // page 0 is empty.
    return Observable
        .range(
            0, Int.MAX_VALUE - 1
        )
        .concatMapSingle(mapper)
        .takeWhile(
            NotEmptyListPredicate
        )
        .scan { list1, list2 -> list1 + list2 }
        .last(emptyList())
}

/**
 * Requests user pages from 0 upwards until an empty page arrives and merges them into one result.
 * */
fun collectUsers(mapper: (page: Int) -> Single<OrgUsersWithRelations>): Single<OrgUsersWithRelations> {
    // Works like collectPages, merging pages with plus and defaulting to an empty
    // OrgUsersWithRelations.
    return Observable
        .range(
            0, Int.MAX_VALUE - 1
        )
        .concatMapSingle(
            mapper
        )
        .takeWhile(
            NotEmptyUsersPredicate
        )
        .scan { list1, list2 -> list1.plus(list2) }
        .last(OrgUsersWithRelations())
}

/**
 * Logs the time from subscription to the first item only. start resets on each subscribe, but
 * isFinished never resets.
 */
fun <T> Observable<T>.logDuration(chainTag: String, isWarning: Boolean = false): Observable<T> {
    var start = 0L
    var isFinished = false
    return doOnSubscribe {
        start = System.currentTimeMillis()
    }.doOnNext {
        if (!isFinished) {
            if (isWarning) {
                Logger.warn("$chainTag duration - ${formatDuration(System.currentTimeMillis() - start)}")
            } else {
                Logger.debug(
                    "$chainTag duration - ${formatDuration(
                        System.currentTimeMillis() - start
                    )}"
                )
            }
            isFinished = true
        }
    }
}
