/*
 * Builds the list for a paginated view: the given items, framed by loading rows or a presenter row
 * according to PaginationState. The result is then pushed to the list view.
 */
package app.pagination

import app.adapter.model.LoadingItemType
import app.adapters.ChatInfoMessageItem
import app.adapters.ChatType2
import app.logging.Logger
import app.navigation.PaginationState
import com.obvolia.android.ui.common.IListView
import app.adapter.model.ListItem3
import app.pagination.ListViewProvider as PaginationViewHolder

class PaginationRenderer(private val viewHolder: PaginationViewHolder) {

    private fun withPaginationItems(
        state: PaginationState,
        items: List<Any?>,
        presenterItem: ChatInfoMessageItem?
    ): List<Any?> {
        val presenter = presenterItem
        Logger.instance.log("pagination. presenter map to ui. allLoadedStart=${state.allLoadedStart}, allLoadedEnd=${state.allLoadedEnd}")
        val listItems = ArrayList<Any?>()
        // A top row is added only when there is no start error. It is a loader while the start
        // isn't fully loaded and more than 30 items exist. Otherwise it is the presenter, once the
        // start is loaded and its chatRelation isn't CARD. With exactly 30 items, no loader
        // appears.
        if (!state.loadingErrorStart) {
            if (!state.allLoadedStart && state.dataList.size > 30) {
                listItems.add(LoadingItemType())
            } else if (presenter != null && state.allLoadedStart && presenter.chatRelation != ChatType2.CARD) {
                listItems.add(presenter)
            }
        }

        listItems.addAll(items)

        // The end loader uses the same threshold: 31 items with the end not loaded adds one.
        if (!state.loadingErrorEnd && !state.allLoadedEnd && state.dataList.size > 30) {
            listItems.add(LoadingItemType())
        }
        return listItems
    }

    fun renderPagination(state: PaginationState, items: List<Any?>, presenterItem: ChatInfoMessageItem?) {
        Logger.instance.log("setPaginationState size=${state.dataList.size}")
        val listItems = withPaginationItems(state, items, presenterItem)
        val isAllLoaded = state.allLoadedEnd && state.allLoadedStart
        val view: IListView = viewHolder.listView
        view.apply {
            // The full-list loading state shows only when nothing was built, either end is still
            // unloaded and the refresh didn't fail.
            setLoadingListEnabled(listItems.isEmpty() && !isAllLoaded && !state.refreshError)
            @Suppress("UNCHECKED_CAST")
            setItems(listItems as List<ListItem3>)
        }
    }

    companion object {
        const val SPAN_COUNT = 8
    }
}
