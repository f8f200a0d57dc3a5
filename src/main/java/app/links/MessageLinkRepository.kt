package app.links

import app.card.CardActions
import app.extensions.*
import com.obvolia.android.data.db.LinkDao
import com.obvolia.android.models.db.LinkModel
import com.obvolia.android.models.server.MessageServerModel

internal class MessageLinkRepository(
    private val dao: LinkDao,
    private val backgroundJobProvider: CardActions
) : Grouper {
    /**
     * Parse link to card.
     */
    companion object CardLinkParser {
        var baseUrl = "https://%s.teamchat.example".format("app")
        private var cardKeyword = "card"

        /**
         * Get card id from link.
         *
         * @param link Link to card
         * @return Card id
         */
        fun parseCardId(link: String): Long? {
            // Links without the keyword are rejected before any decoding.
            if (!link.contains(cardKeyword)) return null
            val locator = link.substringAfter(baseUrl).urlDecode()
            // The id follows the last ':' or, failing that, the last '/'. For example "/card/42"
            // gives 42. With neither, the whole locator is parsed.
            val index = locator.lastIndexOf(':').takeIf { it != -1 } ?: locator.lastIndexOf('/')
            return try {
                locator.substring(index + 1).toLong()
            } catch (exception: NumberFormatException) {
                // A non-numeric tail yields null instead of throwing.
                null
            }
        }
    }

    private fun extractLinks(messages: List<MessageServerModel>) = messages.mapNotNull { message ->
        message.links?.firstOrNull {
            // The match is case-insensitive. Only the first such link per message is kept, and
            // messages without one are dropped.
            it.startsWith("http", true) || it.startsWith("https", true)
        }?.let { message.id to it }
    }.toMap()

    /**
     * Mark the provided link model as a card link when it points to a card.
     *
     * @param link Link
     * @return Link model, marked as a card if applicable
     */
    private fun markCardLink(link: LinkModel) = link.apply {
        if (link.link.startsWith(baseUrl) && (link.link.contains(cardKeyword))) {
            mimeType = "application/card"
            // relationId stays null when no numeric id can be parsed.
            relationId = CardLinkParser.parseCardId(link.link)
        }
    }

    private fun buildLinkRelations(records: Map<Long, String>) = records.values
        .distinct()
        .map { markCardLink(LinkModel(it)) }
        .let { links -> links.map { it.link } to dao.insertAll(links) }
        .let { entry -> entry.first.zip(entry.second).toMap() }
        .let { index ->
            records.mapNotNull { entry ->
                (index[entry.value])?.let { entry.key to it }
            }
        }

    override fun groupByKey(messages: List<MessageServerModel>): Map<Long, Long> {
        val records = extractLinks(messages)

        // Ignore handling when links are missing
        if (records.isEmpty()) {
            return emptyMap()
        }

        val relations = mutableMapOf<Long, Long>()

        // Slice map by distinct links
        val links = records.values.distinct().let { links ->
            dao.getByLinks(links)
        }

        // Map messages to the known links
        links.forEach { link ->
            records.filter { entity -> entity.value == link.link }.forEach {
                relations[it.key] = link.id
            }
        }

        // Find missing links
        links
            .map { it.link }
            .toSet()
            .let { set -> records.filterNot { entry -> set.contains(entry.value) } }
            .takeIf { items -> items.isNotEmpty() }
            ?.let { buildLinkRelations(it) }
            ?.forEach { relation ->
                relations[relation.first] = relation.second
            }

        // Update note for each message
        records.forEach {
            // Every message with a link gets its note updated, whether or not a relation was
            // found.
            backgroundJobProvider.updateNote(it.key, it.value)
        }
        return relations
    }
}
