package app.navigation

import ax.a
import cw.h_2
import cw.v_2
import gw.b_2
import wy.a_2

abstract class ChatListPresenter(scheduler: v_2) : Paginator(scheduler) {
    private val disposables2: b_2 = b_2()

    private fun replaceItems(list: List<Any>) {
        // This runs on the old items before updateItems replaces them, so swapping the lines would
        // diff the new list against itself.
        action = resolver.resolve(items, list)
        updateItems(list)
    }

    // Re-reads the current window once, without keeping a live subscription.
    private fun resubscribe() {
        disposables2.d()
        // Once the end is fully loaded, the upper bound is null so that end of the query stays
        // open.
        val lastId = if (allLoadedEnd.get()) null else lastId

        queryMessages(if (allLoadedStart.get()) null else firstId, lastId)
            ?.W(1)
            ?.N(scheduler)
            ?.X(
                {list ->
                    a_2.a.a("observe chat size=${list.size} from resubscribe")
                    // Equal lists are skipped, so unchanged data never publishes state.
                    if(items != list) {
                        replaceItems(list)
                        publishState()
                    }
                },
                a_2.a::d
            )?.a(disposables2)
    }

    private fun subscribe() {
        disposables2.d()
        val lastId = if (allLoadedEnd.get()) null else lastId

        queryMessages(if (allLoadedStart.get()) null else firstId, lastId)
            ?.N(scheduler)
            ?.X(
                {list ->
                    a_2.a.a("observe chat size=${list.size} from subscribe")
                    if(items != list) {
                        replaceItems(list)
                        publishState()
                    }
                },
                a_2.a::d
            )?.a(disposables2)
    }

    protected abstract fun queryMessages(firstId: Long?, lastId: Long?): h_2<List<Any>>?

    override fun applyRefresh(newItems: List<Any>) {
        super.applyRefresh(newItems)
        // A refresh uses subscribe, while page loads re-read only once through resubscribe.
        subscribe()
    }

    override fun applyNextPage(newItems: List<Any>) {
        super.applyNextPage(newItems)
        resubscribe()
    }

    override fun applyPrevPage(newItems: List<Any>) {
        super.applyPrevPage(newItems)
        resubscribe()
    }

    override fun finish() {
        super.finish()
        disposables2.d()
    }
}
