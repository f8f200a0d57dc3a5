/*
 * Adds members to a card with relations by delegating to the repository's withMembers.
 */
package app.cards2

import com.obvolia.android.models.domain.CardWithRelations

internal class WrapMembersRef(private val receiver: CardRepositoryImpl) : (CardWithRelations) -> CardWithRelations {
    override fun invoke(p1: CardWithRelations): CardWithRelations = receiver.withMembers(p1)
}
