/*
 * Keeps a deduplicated list of paged items and publishes snapshots of it, with its load flags,
 * through a BehaviorRelay. Subclasses supply the page requests and transformItems. start()
 * requests the page after the last id, stop() the page before the first id, and navigateTo returns
 * a reload. Each reply is observed on the given scheduler, sets the atomic flags, goes through an
 * apply method and updateItems, and ends in publishState. finish() cancels only the subscriptions
 * made by start() and stop(); navigateTo's Completables run only when the caller subscribes.
 */
package app.navigation

import com.obvolia.android.models.common.DataWithThrowable
import app.navigation.PagedItem as PaginatorItem
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.rxkotlin.addTo

/** The paged items: ids are Longs, the distinct key any value. */
typealias PagedItem = com.obvolia.android.models.common.PaginatorItem<Long, *>

@Suppress("UNCHECKED_CAST")
abstract class Paginator(private val scheduler: io.reactivex.Scheduler)  : Router{
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    private var loadingErrorStart =  AtomicBoolean(false)
    private var allLoadedStart =  AtomicBoolean(false)
    private var loadingErrorEnd =  AtomicBoolean(false)
    private var allLoadedEnd =  AtomicBoolean(false)
    private var refreshError =  AtomicBoolean(false)
    private var action: NavAction = NavAction.RELOAD

    private var items: List<PaginatorItem>  = listOf()


    // The flags and items are declared above this line, so they are already set when it runs. The
    // first snapshot is therefore an empty list with action RELOAD, and the relay replays the
    // latest snapshot to each new subscriber.
    private val stateSubject: com.jakewharton.rxrelay2.BehaviorRelay<PaginationState> = com.jakewharton.rxrelay2.BehaviorRelay.createDefault(buildState())

    private fun buildState(): PaginationState {
        timber.log.Timber.d("paginator emit size=${items.size} action=$action, \nendAll=${allLoadedEnd}, endError=${loadingErrorEnd}, \nstartAll=${allLoadedStart}, startError=${loadingErrorStart}")
        return PaginationState(
            dataList = items,
            allLoadedStart = allLoadedStart.get(),
            allLoadedEnd = allLoadedEnd.get(),
            loadingErrorStart = loadingErrorStart.get(),
            loadingErrorEnd = loadingErrorEnd.get(),
            refreshError = refreshError.get(),
            action = action
        )
    }

    // The key set relies on the keys' equals and hashCode. For example, keys [a, b, a, c] keep the
    // items at positions 0, 1 and 3. The deduplicated list then passes through transformItems, and
    // that result becomes the new items.
    protected fun updateItems(newItems: List<PaginatorItem>) {

        // keep only the first item for each distinct key
        val uniqueKeys = HashSet<Any>()
        val uniqueItems = ArrayList<PaginatorItem>()

        newItems.forEach {
            val key = it.distinctBy()
            if (uniqueKeys.add(key)) {
                uniqueItems.add(it)
            }
        }
        this.items = transformItems(uniqueItems)
    }

    protected abstract fun transformItems(list: List<PaginatorItem>): List<PaginatorItem>
    protected abstract fun requestPrevPage(id: Long, pageSize: Int = 50): io.reactivex.Single<DataWithThrowable<List<PaginatorItem>>>
    protected abstract fun requestNextPage(id: Long, pageSize: Int = 50): io.reactivex.Single<DataWithThrowable<List<PaginatorItem>>>
    protected abstract fun loadRefreshData(): io.reactivex.Single<DataWithThrowable<List<PaginatorItem>>>
    protected abstract  fun initialDataFromServer(
        pageSize: Int = 50,
        id: Long? = null
    ): io.reactivex.Single<DataWithThrowable<List<PaginatorItem>>>
    // If the reply carries a throwable, it still applies any data it holds. allLoadedEnd is
    // updated only while it is false, so once an empty page sets it, it stays true. doFinally
    // publishes after both success and error.
    private fun reloadFromServer() : io.reactivex.Completable = loadRefreshData()
        .observeOn(scheduler)
        .doOnSuccess   {
            refreshError.set(it.throwable != null)
            it.data?.let { data ->
                if (!allLoadedEnd.get()) allLoadedEnd.set(data.isEmpty())
                applyRefresh(data)
            }
            val lastId = items.lastOrNull()
            timber.log.Timber.d("last id after refresh=${lastId?.identificator}")
        }
        .doOnError    { refreshError.set(true) }
        .doFinally   {publishState()}
        .ignoreElement()

    // Same steps as reloadFromServer, but the data comes from initialDataFromServer with the given
    // id and the default page size of 50.
    private fun reloadAround(id: Long?): io.reactivex.Completable = initialDataFromServer(id = id)
        .observeOn(scheduler)
        .doOnSuccess  {
            refreshError.set(it.throwable != null)
            it.data?.let { data ->
                if (!allLoadedEnd.get()) allLoadedEnd.set(data.isEmpty())
                applyRefresh(data)
            }
            val lastId = items.lastOrNull()
            timber.log.Timber.d("last id after refresh=${lastId?.identificator}")
        }
        .doOnError    { refreshError.set(true) }
        .doFinally   {publishState()}
        .ignoreElement()



    // The request is built even when everything is loaded; takeIf then drops it unsubscribed. An
    // empty list yields last id 0. doOnSubscribe clears the end error before the request runs, and
    // the reply sets allLoadedEnd with the same sticky rule as a refresh.
    override fun start() {
        val reply = requestNextPage(getLastId()).takeIf { !allLoadedEnd.get() }

        reply?.observeOn(scheduler)?.doOnSubscribe {
            loadingErrorEnd.set(false)
        }?.subscribe(
            {data ->
                loadingErrorEnd.set(data.throwable != null)
                data.throwable?.let {
                    timber.log.Timber.e(it)
                }
                data.data?.let {
                    if (!allLoadedEnd.get()) allLoadedEnd.set( it.isEmpty())
                    applyNextPage(it)
                }
                timber.log.Timber.d("loadNextPage endAll=$allLoadedEnd")
                val lastId = items.lastOrNull()
                timber.log.Timber.d("last id after next=${lastId?.identificator}")
                publishState()
            },
            {
                timber.log.Timber.e(it)
                loadingErrorEnd.set(true)
                publishState()
            }
        )
            ?.let { it.addTo(disposables) }

    }

    // Unlike the end flag, allLoadedStart is assigned directly here, so a non-empty page clears it
    // again. An empty list yields first id 0.
    override fun stop() {
        val reply = requestPrevPage(getFirstId()).takeIf { !allLoadedStart.get() }

        reply?.observeOn(scheduler)?.doOnSubscribe {
            loadingErrorStart.set(false)
        }?.subscribe(
            {data ->
                loadingErrorStart.set(data.throwable != null)
                data.throwable?.let {
                    timber.log.Timber.e(it)
                }
                data.data?.let {
                    timber.log.Timber.d("loadPrevPage. startAllBefore=$allLoadedStart startAllAfter=${it.isEmpty()}")
                    allLoadedStart.set(it.isEmpty())
                    applyPrevPage(it)
                }
                publishState()
            },
            {
            timber.log.Timber.e(it)
            loadingErrorStart.set(true)
                publishState()
        }
        )
            ?.let { it.addTo(disposables) }

    }


    override fun getCurrent(): io.reactivex.Observable<PaginationState> {
        return stateSubject
    }

    // With a null id, the refresh runs first and the initial load with a null id follows only
    // after it completes. An error in the refresh ends the chain before the second load.
    override fun navigateTo(id: Long?): io.reactivex.Completable {
        if(id != null){
            return reloadAround(id)
        }
        return reloadFromServer().concatWith(reloadAround(id))
    }

    override fun finish() {
        // clear() disposes the current subscriptions but keeps the container usable, so later
        // loads can still be added.
        disposables.clear()
    }

    /**
     * Refresh replaces the list; the other two append to the end of the list; any other ordering
     * must come from transformItems.
     */
    open protected fun applyRefresh(newItems: List<PaginatorItem>) {
        action = NavAction.RELOAD
        updateItems(newItems)
    }

    open protected fun applyNextPage(newItems: List<PaginatorItem>) {
        action = NavAction.GET_NEXT
        updateItems(items + newItems)
    }

    open protected fun applyPrevPage(newItems: List<PaginatorItem>) {
        action = NavAction.GET_PREV
        updateItems(items + newItems)
    }

    open protected fun getFirstId(): Long {
        return items.firstOrNull()?.identificator?.toLong() ?: 0L
    }

    open protected fun getLastId(): Long {
        return items.lastOrNull()?.identificator?.toLong() ?: 0L
    }

    companion object ActionResolver {
        /**
         * Example: for list [B, C] and newList [A, B, C], B is found at index 1 and C at 2. That
         * makes firstIndex 1 and lastIndex 2, so only the top edge holds and the result is
         * GET_PREV. For [B, C] in [B, C, D] the result is GET_NEXT. An empty list skips the loop
         * with lastIndex -1, so any non-empty newList gives GET_NEXT.
         */
        fun resolveAction(list: List<PaginatorItem>, newList: List<PaginatorItem>): NavAction {
            if (newList.size <= list.size) return NavAction.RELOAD
            var firstIndex =
                -1 //индекс первого элемента из baseList в общем списке. Если это не 0, то есть элементы выше найденных
            var lastIndex =
                -1 //индекс последнего элемента из baseList в общем списке. Если это не baseList.size - 1, то есть элементы ниже найденных

            for ((i, itemFromBasicList) in list.withIndex()) {
                // Matching uses equals and takes the first match, so a repeated item in newList
                // can fail the contiguity check below.
                val indexInNewList = newList.indexOfFirst { it == itemFromBasicList }
                if (indexInNewList == -1) return NavAction.RELOAD

                if (firstIndex == -1) firstIndex =
                    indexInNewList //сетаем первый индекс только в первом successful

                if (lastIndex != -1) {
                    if (indexInNewList -
                        lastIndex != 1 //проверка на succesful
                    ) {
                        //данные не соответствуют друг другу, требуется перезагрузка
                        return NavAction.RELOAD
                    }
                }
                lastIndex = indexInNewList
            }
            //actionChecks
            val isEdgeTop :Boolean = (firstIndex > 0)
            val isEdgeBottom :Boolean = (lastIndex < ( newList.size - 1))
            if (isEdgeTop && isEdgeBottom) return NavAction.RELOAD // базовый список вошел в новый список целиком
            if(isEdgeTop) return NavAction.GET_PREV
            if(isEdgeBottom) return NavAction.GET_NEXT
            return NavAction.RELOAD
        }

    }

    protected fun publishState() {
        stateSubject.accept(buildState())
    }

    protected fun setAction(newValue: NavAction) {
        action = newValue
    }

    // Exposes the flag object itself, so a subclass can change it; observers see the change only
    // on the next publishState.
    protected fun getAllLoadedStart(): AtomicBoolean {
        return allLoadedStart
    }

    protected fun getAllLoadedEnd(): AtomicBoolean {
        return allLoadedEnd
    }

    protected fun getItems(): List<PaginatorItem> {
        return items
    }

    protected fun getScheduler(): io.reactivex.Scheduler {
        return scheduler
    }
}
