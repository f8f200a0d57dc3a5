package app.navigation

import com.obvolia.android.models.common.DataWithThrowable
import cw.b_2
import cw.v_2
import cw.w_2

abstract class EmptyChatList(scheduler: v_2) : Paginator(scheduler) {

    override fun requestPrevPage(firstId: Long, size: Int): w_2<DataWithThrowable<Any>> {
        // The result is always an empty page with no error, so paging backwards never yields
        // items.
        return w_2.v(DataWithThrowable(null, listOf()))
    }

    override fun navigateTo(itemId: Long?): b_2 {
        allLoadedStart.set(true)
        return super.navigateTo(itemId)
    }
}
