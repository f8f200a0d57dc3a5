package app.navigation

import com.obvolia.android.models.common.DataWithThrowable
import com.obvolia.android.models.common.PaginatorItem
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("UNCHECKED_CAST")
abstract class Paginator(private val scheduler: cw.v_2)  : Router{
    private val disposables: gw.b_2 = gw.b_2()

    private var loadingErrorStart =  AtomicBoolean(false)
    private var allLoadedStart =  AtomicBoolean(false)
    private var loadingErrorEnd =  AtomicBoolean(false)
    private var allLoadedEnd =  AtomicBoolean(false)
    private var refreshError =  AtomicBoolean(false)
    private var action: NavAction = NavAction.RELOAD

    private var items: List<PaginatorItem>  = listOf()


    /**
     * Declared after items and the flags, so buildState sees them set. Moved above them, it would
     * read uninitialized fields. The first emitted state has an empty list.
     */
    private val stateSubject: mf.b_2<PaginationState> = mf.b_2.j1(buildState())

    private fun buildState(): PaginationState {
        wy.a_2.a.a("paginator emit size=${items.size} action=$action, \nendAll=${allLoadedEnd}, endError=${loadingErrorEnd}, \nstartAll=${allLoadedStart}, startError=${loadingErrorStart}")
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
    protected abstract fun requestPrevPage(id: Long, pageSize: Int = 50): cw.w_2<DataWithThrowable<List<PaginatorItem>>>
    protected abstract fun requestNextPage(id: Long, pageSize: Int = 50): cw.w_2<DataWithThrowable<List<PaginatorItem>>>
    protected abstract fun loadRefreshData(): cw.w_2<DataWithThrowable<List<PaginatorItem>>>
    protected abstract  fun initialDataFromServer(
        pageSize: Int = 50,
        id: Long? = null
    ): cw.w_2<DataWithThrowable<List<PaginatorItem>>>
    /**
     * The end flag only ever goes from false to true here. An empty refresh marks the end, and a
     * later non-empty one does not clear it.
     */
    private fun reloadFromServer() : cw.b_2 = loadRefreshData()
        .x(scheduler)
        .l   {
            refreshError.set(it.throwable != null)
            it.data?.let { data ->
                if (!allLoadedEnd.get()) allLoadedEnd.set(data.isEmpty())
                applyRefresh(data)
            }
            val lastId = items.lastOrNull()
            wy.a_2.a.a("last id after refresh=${lastId?.identificator}")
        }
        .j    { refreshError.set(true) }
        .i   {publishState()}
        .u()

    private fun reloadAround(id: Long?): cw.b_2 = initialDataFromServer(id = id)
        .x(scheduler)
        .l  {
            refreshError.set(it.throwable != null)
            it.data?.let { data ->
                if (!allLoadedEnd.get()) allLoadedEnd.set(data.isEmpty())
                applyRefresh(data)
            }
            val lastId = items.lastOrNull()
            wy.a_2.a.a("last id after refresh=${lastId?.identificator}")
        }
        .j    { refreshError.set(true) }
        .i   {publishState()}
        .u()



    override fun start() {
        // The request is still built when the end is reached; only subscribing to it is skipped.
        val reply = requestNextPage(getLastId()).takeIf { !allLoadedEnd.get() }

        reply?.x(scheduler)?.k {
            loadingErrorEnd.set(false)
        }?.B(
            {data ->
                loadingErrorEnd.set(data.throwable != null)
                data.throwable?.let {
                    wy.a_2.a.d(it)
                }
                data.data?.let {
                    // Sticky like in refresh: once the end is reached, later pages never reset it.
                    if (!allLoadedEnd.get()) allLoadedEnd.set( it.isEmpty())
                    applyNextPage(it)
                }
                wy.a_2.a.a("loadNextPage endAll=$allLoadedEnd")
                val lastId = items.lastOrNull()
                wy.a_2.a.a("last id after next=${lastId?.identificator}")
                publishState()
            },
            {
                wy.a_2.a.d(it)
                loadingErrorEnd.set(true)
                publishState()
            }
        )
            ?.let { ax.a_2.a(it, disposables) }

    }

    override fun stop() {
        val reply = requestPrevPage(getFirstId()).takeIf { !allLoadedStart.get() }

        reply?.x(scheduler)?.k {
            loadingErrorStart.set(false)
        }?.B(
            {data ->
                loadingErrorStart.set(data.throwable != null)
                data.throwable?.let {
                    wy.a_2.a.d(it)
                }
                data.data?.let {
                    wy.a_2.a.a("loadPrevPage. startAllBefore=$allLoadedStart startAllAfter=${it.isEmpty()}")
                    // Unlike the end flag, this is overwritten on every prev page. An empty page
                    // sets it and a non-empty one clears it.
                    allLoadedStart.set(it.isEmpty())
                    applyPrevPage(it)
                }
                publishState()
            },
            {
            wy.a_2.a.d(it)
            loadingErrorStart.set(true)
                publishState()
        }
        )
            ?.let { ax.a_2.a(it, disposables) }

    }


    override fun getCurrent(): cw.p_2<PaginationState> {
        return stateSubject
    }

    override fun navigateTo(id: Long?): cw.b_2 {
        // A known id reloads the page around it directly.
        if(id != null){
            return reloadAround(id)
        }
        return reloadFromServer().j(reloadAround(id))
    }

    override fun finish() {
        disposables.d()
    }

    /**
     * All three append to the end of the list; any other ordering must come from transformItems.
     */
    open protected fun applyRefresh(newItems: List<PaginatorItem>) {
        action = NavAction.RELOAD
        updateItems(items + newItems)
    }

    open protected fun applyNextPage(newItems: List<PaginatorItem>) {
        action = NavAction.GET_NEXT
        updateItems(items + newItems)
    }

    open protected fun applyPrevPage(newItems: List<PaginatorItem>) {
        action = NavAction.GET_PREV
        updateItems(items + newItems)
    }

    /**
     * An empty list gives 0 as the anchor id.
     */
    open protected fun getFirstId(): Long {
        return items.firstOrNull()?.identificator?.toLong() ?: 0L
    }

    open protected fun getLastId(): Long {
        return items.lastOrNull()?.identificator?.toLong() ?: 0L
    }

    companion object ActionResolver {
        /**
         * Compares by ==. Example: list [A, B] with new list [X, A, B] gives GET_PREV, [A, B, Y]
         * gives GET_NEXT, and [X, A, B, Y] gives RELOAD. An empty list with a non-empty new list
         * gives GET_NEXT.
         */
        fun resolveAction(list: List<PaginatorItem>, newList: List<PaginatorItem>): NavAction {
            // A list that did not grow is always treated as a reload.
            if (newList.size <= list.size) return NavAction.RELOAD
            var firstIndex =
                -1 //индекс первого элемента из baseList в общем списке. Если это не 0, то есть элементы выше найденных
            var lastIndex =
                -1 //индекс последнего элемента из baseList в общем списке. Если это не baseList.size - 1, то есть элементы ниже найденных

            for ((i, itemFromBasicList) in list.withIndex()) {
                val indexInNewList = newList.indexOfFirst { it == itemFromBasicList }
                if (indexInNewList == -1) return NavAction.RELOAD

                if (firstIndex == -1) firstIndex =
                    indexInNewList //сетаем первый индекс только в первом successful

                if (lastIndex != -1) {
                    // The old items must sit next to each other, in the same order, inside the new
                    // list.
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

    /**
     * Returns the live flag, so subclasses can change it directly.
     */
    protected fun getAllLoadedStart(): AtomicBoolean {
        return allLoadedStart
    }

    protected fun getAllLoadedEnd(): AtomicBoolean {
        return allLoadedEnd
    }

    protected fun getItems(): List<PaginatorItem> {
        return items
    }

    protected fun getScheduler(): cw.v_2 {
        return scheduler
    }
}
