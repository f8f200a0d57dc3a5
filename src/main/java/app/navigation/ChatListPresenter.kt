/*
 * Keeps a paginated chat list in sync with a live query over the loaded window, bounded by the
 * first and last loaded ids. After a refresh, subscribe takes every emission; after a page is
 * added, resubscribe drops the first one. Both replace the items only when the list differs, then
 * publish state. Each new subscription clears the previous one, and finish clears the last.
 */
package app.navigation

import io.reactivex.rxkotlin.addTo
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

abstract class ChatListPresenter(scheduler: Scheduler) : Paginator(scheduler) {
    /**
     * Holds at most one query subscription at a time.
     */
    private val disposables2: CompositeDisposable = CompositeDisposable()

    private fun replaceItems(list: List<PagedItem>) {
        // resolveAction compares the old items with the new list, so it must run before
        // updateItems.
        setAction(resolveAction(getItems(), list))
        updateItems(list)
    }

    // Re-reads the current window once, without keeping a live subscription.
    private fun resubscribe() {
        disposables2.clear()
        // A fully loaded end gets a null bound, which leaves the query open on that side.
        val lastId = if (getAllLoadedEnd().get()) null else getLastId()

        queryMessages(if (getAllLoadedStart().get()) null else getFirstId(), lastId)
            ?.skip(1)
            ?.observeOn(getScheduler())
            ?.subscribe(
                {list ->
                    Timber.d("observe chat size=${list.size} from resubscribe")
                    // An equal list changes nothing and publishes no state.
                    if(getItems() != list) {
                        replaceItems(list)
                        publishState()
                    }
                },
                Timber.Forest::e
            )?.addTo(disposables2)
    }

    private fun subscribe() {
        disposables2.clear()
        val lastId = if (getAllLoadedEnd().get()) null else getLastId()

        queryMessages(if (getAllLoadedStart().get()) null else getFirstId(), lastId)
            ?.observeOn(getScheduler())
            ?.subscribe(
                {list ->
                    Timber.d("observe chat size=${list.size} from subscribe")
                    if(getItems() != list) {
                        replaceItems(list)
                        publishState()
                    }
                },
                Timber.Forest::e
            )?.addTo(disposables2)
    }

    /**
     * A null result means no subscription is made.
     */
    protected abstract fun queryMessages(firstId: Long?, lastId: Long?): Flowable<List<PagedItem>>?

    override fun applyRefresh(newItems: List<PagedItem>) {
        super.applyRefresh(newItems)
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
