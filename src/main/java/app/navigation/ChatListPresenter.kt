package app.navigation

import io.reactivex.rxkotlin.addTo as a
import io.reactivex.Flowable as h_2
import io.reactivex.Scheduler as v_2
import io.reactivex.disposables.CompositeDisposable as b_2
import timber.log.Timber as a_2

abstract class ChatListPresenter(scheduler: v_2) : Paginator(scheduler) {
    private val disposables2: b_2 = b_2()

    private fun replaceItems(list: List<PagedItem>) {
        // This runs on the old items before updateItems replaces them, so swapping the lines would
        // diff the new list against itself.
        setAction(resolveAction(getItems(), list))
        updateItems(list)
    }

    // Re-reads the current window once, without keeping a live subscription.
    private fun resubscribe() {
        disposables2.clear()
        // Once the end is fully loaded, the upper bound is null so that end of the query stays
        // open.
        val lastId = if (getAllLoadedEnd().get()) null else getLastId()

        queryMessages(if (getAllLoadedStart().get()) null else getFirstId(), lastId)
            ?.skip(1)
            ?.observeOn(getScheduler())
            ?.subscribe(
                {list ->
                    a_2.d("observe chat size=${list.size} from resubscribe")
                    // Equal lists are skipped, so unchanged data never publishes state.
                    if(getItems() != list) {
                        replaceItems(list)
                        publishState()
                    }
                },
                a_2.Forest::e
            )?.a(disposables2)
    }

    private fun subscribe() {
        disposables2.clear()
        val lastId = if (getAllLoadedEnd().get()) null else getLastId()

        queryMessages(if (getAllLoadedStart().get()) null else getFirstId(), lastId)
            ?.observeOn(getScheduler())
            ?.subscribe(
                {list ->
                    a_2.d("observe chat size=${list.size} from subscribe")
                    if(getItems() != list) {
                        replaceItems(list)
                        publishState()
                    }
                },
                a_2.Forest::e
            )?.a(disposables2)
    }

    protected abstract fun queryMessages(firstId: Long?, lastId: Long?): h_2<List<PagedItem>>?

    override fun applyRefresh(newItems: List<PagedItem>) {
        super.applyRefresh(newItems)
        // A refresh uses subscribe, while page loads re-read only once through resubscribe.
        subscribe()
    }

    override fun applyNextPage(newItems: List<PagedItem>) {
        super.applyNextPage(newItems)
        resubscribe()
    }

    override fun applyPrevPage(newItems: List<PagedItem>) {
        super.applyPrevPage(newItems)
        resubscribe()
    }

    override fun finish() {
        super.finish()
        disposables2.clear()
    }
}
