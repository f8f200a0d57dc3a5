/*
 * Presenter for the chat's image tab: it maps pagination state as the base does, then inserts a
 * date separator before each run of images from the same month and year. Tapping an image passes
 * its fields to the view as an attachment info.
 */
package com.obvolia.android.ui.media.presenter

import app.adapter.model.ListItem3
import app.attachments4.DateSeparatorItem
import app.attachments4.ImageItem
import app.emoji.model.ErrorMessageHandler
import app.extensions.toMillis
import app.injection4.ModelMapper
import app.media.paging.PaginationContract
import app.models.attachment.UiChatAttachmentInfo
import app.navigation.PaginationState
import app.navigation2.AppRouter
import com.obvolia.android.ui.media.view.IChatMediaListView
import moxy.InjectViewState
import java.util.Calendar
import java.util.LinkedList

@InjectViewState
class ChatMediaImagePresenter(
    private val router: AppRouter,
    mediaInteractor: PaginationContract,
    mediaMapper: ModelMapper,
    errorHandler: ErrorMessageHandler
) : BaseChatMediaListPresenter<IChatMediaListView>(mediaInteractor, errorHandler, mediaMapper) {

    override fun openImage2(imageItem: ImageItem) {
        viewState.openImage(UiChatAttachmentInfo(imageItem.image, imageItem.user, imageItem.date, imageItem.meta, imageItem.id))
    }

    override fun openFile(id: Long) {
    }

    override fun mapItems(state: PaginationState): List<ListItem3> {

        val list = super.mapItems(state)
        return groupByDate(list)
    }

    /**
     * Walks from the end backwards, counting images, and adds a separator after the item that
     * starts a month; reversing puts the separator in front. E.g. [A Jan, B Jan, C Feb] builds [C,
     * sepFeb(1), B, A, sepJan(2)] and returns [sepJan(2), A, B, sepFeb(1), C]. Non-image items
     * pass through uncounted, a non-image neighbour never splits a section, and an empty list
     * gives an empty result.
     */
    private fun groupByDate(items: List<ListItem3>): List<ListItem3> {

        val result = LinkedList<ListItem3>()
        var sectionSize = 0
        for (i in items.indices.reversed()) {
            val next = items[i]
            val prev = items.getOrNull(i - 1)

            if (next is ImageItem) {
                sectionSize++
                if (i == 0 || (prev is ImageItem && !isSameMonth(prev, next))) {
                    result.add(next)
                    result.add(DateSeparatorItem(next.date, sectionSize))
                    sectionSize = 0
                    continue
                }
            }
            result.add(next)
        }
        return result.reversed()
    }

    /**
     * Compares only year and month, both read in the default Calendar's time zone, so two dates
     * close to a month boundary can be grouped by local time.
     */
    private fun isSameMonth(prevImage: ImageItem, nextImage: ImageItem): Boolean {
        val cal1 = Calendar.getInstance()
        cal1.timeInMillis = toMillis(prevImage.date)
        val month1 = cal1[Calendar.MONTH]
        val year1 = cal1[Calendar.YEAR]
        val cal2 = Calendar.getInstance()
        cal2.timeInMillis = toMillis(nextImage.date)
        val month2 = cal2[Calendar.MONTH]
        val year2 = cal2[Calendar.YEAR]
        return year2 == year1 && month2 == month1
    }
}
