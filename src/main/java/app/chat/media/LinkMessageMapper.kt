/*
 * Builds a LinkItem from a message's server id, links and date plus its related link model; map
 * casts its input and ignores extra.
 */
package app.chat.media

import com.obvolia.android.models.domain.MessageWithRelations
import app.injection4.ModelMapper
import app.attachments4.LinkItem

class LinkMessageMapper : ModelMapper {
    override fun map(element: Any?, extra: Any?) = toLinkMessage(element as MessageWithRelations, extra)

    /**
     * linkModel is null when the message has no related link.
     */
    fun toLinkMessage(element: MessageWithRelations, extra: Any?) =
        LinkItem(element.message.serverId, element.link?.linkModel, element.message.links, element.message.date)
}
