package app.cards2

import android.app.Application
import app.api.BoardApi
import app.api.CardApi
import app.bus.PublishEventBus
import app.card.draft.CardDraftRepository
import app.cards4.Card
import app.prefs.PreferenceStorage
import app.tasks.StandInBackend
import app.tasks.TaskRepositoryImpl
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.CardType
import app.injection4.GroupMapper
import app.serialization.appGson
import com.obvolia.android.models.db.PrineTra
import com.obvolia.android.models.domain.CardWithRelations
import com.obvolia.android.models.server.GroupServerModel
import group.repository.GroupDbStore
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A card's life as the app drives it: made by the card create screen's draft repository, edited
 * (CardSaveWorker: renameCard) and archived (the card detail's setCardArchived: setCardVisible)
 * through CardRepositoryImpl.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardRepositoryImplTest {

    private val backend = StandInBackend()
    private val context = RuntimeEnvironment.getApplication()

    /** Collaborators that creating, editing and archiving a card without attachments do not reach: any call fails the test. */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
        throw AssertionError("not used: ${method.name}")
    } as T

    private val taskApi = backend.api(app.api.TaskApi::class.java)
    private val draft = CardDraftRepository(
        context, backend.db, backend.api(CardApi::class.java), taskApi, backend.prefs, backend.prefs,
        unused(), unused(), unused()
    )
    private val cards: CardDao = CardRepositoryImpl(
        backend.api(CardApi::class.java), backend.api(BoardApi::class.java), unused(), unused(),
        TaskRepositoryImpl(taskApi, backend.api(BoardApi::class.java), backend.db, backend.prefs),
        backend.db, backend.prefs, backend.prefs, PreferenceStorage(context), PublishEventBus(), unused(), backend.prefs
    )

    @After
    fun close() = backend.close()

    private fun stored(cardId: Long) = cards.getCardById(cardId).blockingGet() as CardModel

    private fun onServer(cardId: Long) = backend.call("card.get", "ids" to cardId)["card"].asJsonArray.single().asJsonObject

    @Test
    fun aCardIsCreatedEditedAndArchivedAndTheStoredCardFollows() {
        val dueDate = System.currentTimeMillis() / 1000 + 86_400
        draft.setTitle("Fix the roof")
        draft.setNote("Before the rain")
        draft.setCardType(CardType.TASK)
        draft.setDeadline(dueDate)
        val created = draft.observeTitle().blockingFirst()
        assertTrue(created is Card.OnlineCard)
        val cardId = created.id
        assertEquals(listOf("Fix the roof", "Before the rain", backend.orgId, backend.me),
            stored(cardId).let { listOf(it.title, it.description, it.orgId, it.authorId) })
        assertEquals(dueDate, backend.db.getTaskDao().findById(cardId).blockingGet().single().dueDate)

        cards.renameCard(cardId, "Fix the roof and gutter", "Before the storm").blockingAwait()
        assertEquals(listOf("Fix the roof and gutter", "Before the storm"), stored(cardId).let { listOf(it.title, it.fmtDescription) })
        assertEquals("Fix the roof and gutter", onServer(cardId)["title"].asString)

        cards.setCardVisible(cardId, true).blockingAwait()
        assertTrue(stored(cardId).isArchived)
        assertTrue(onServer(cardId)["is_archived"].asBoolean)
        cards.setCardVisible(cardId, false).blockingAwait()
        assertFalse(stored(cardId).isArchived)
        assertFalse(onServer(cardId)["is_archived"].asBoolean)
    }

    @Test
    fun aCardsGroupStoredAfterTheCardReachesTheCardsObserver() {
        // The card store writes the card, then its members in a transaction of their own: the card screen's observer of the
        // card (its members block) gets the group all the same.
        val group = backend.call("group.create", "org_id" to backend.orgId, "privacy_policy" to "legacy", "type" to "team",
            "tag" to "team", "title" to "Builders")["group"].asJsonObject
        GroupDbStore(backend.db, GroupMapper(backend.db), PublishEventBus()).insertGroups(listOf(appGson().fromJson(group, GroupServerModel::class.java)))
        draft.setTitle("Fix the roof")
        val cardId = draft.observeTitle().blockingFirst().id
        val groups = cards.observeCard(cardId, true).map { card -> (card as CardWithRelations).groupMembers.map { it.groupId } }.test()
        groups.awaitCount(1)
        backend.db.getCardDao().insertPrineTra(PrineTra(cardId, emptyList(), listOf(group["id"].asLong)))
        assertTrue(groups.awaitCount(2).values().any { it == listOf(group["id"].asLong) })
    }
}
