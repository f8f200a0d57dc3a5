package app.component

import android.app.Application
import app.api.OptionApi
import app.api.SubtaskApi
import app.di4.CardComponentsSyncInteractor
import app.tasks.StandInBackend
import com.obvolia.android.models.domain.CheckOptionWithRelations
import com.obvolia.android.models.domain.VoteOptionWithRelations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A card's checklist and vote components, kept by ComponentRepositoryImpl (the app's component CardDao). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComponentRepositoryImplTest {

    private val backend = StandInBackend()
    private val optionApi = backend.api(OptionApi::class.java)
    /**
     * The repository shares the backend's database and OptionApi, so reads through optionApi see
     * what the repository sent.
     */
    private val components: CardDao = ComponentRepositoryImpl(backend.db, optionApi, backend.api(SubtaskApi::class.java))

    @After
    fun close() = backend.close()

    /**
     * observeTags yields the card's checklist items and observeState below yields its vote
     * options. Both casts are unchecked and rest on those element types.
     */
    @Suppress("UNCHECKED_CAST")
    private fun checks(cardId: Long) = components.observeTags(cardId).blockingFirst() as List<CheckOptionWithRelations>

    @Suppress("UNCHECKED_CAST")
    private fun votes(cardId: Long) = components.observeState(cardId).blockingFirst() as List<VoteOptionWithRelations>

    @Test
    fun checklistItemsAreAddedCheckedRenamedAndRemoved() {
        val cardId = backend.card("Picnic")
        components.setDescription(cardId, "Bread").blockingAwait()
        components.setDescription(cardId, "Cheese").blockingAwait()
        // Sorted by position so the assertion does not depend on emission order; each
        // setDescription call adds one checklist item with the given text.
        assertEquals(listOf("Bread", "Cheese"), checks(cardId).sortedBy { it.position }.map { it.checkOption.text })

        val bread = checks(cardId).first { it.checkOption.text == "Bread" }.checkOption.id
        components.setFlag(bread, true).blockingAwait()
        components.updateTitle(bread, "Rye bread").blockingAwait()
        val stored = checks(cardId).first { it.checkOption.id == bread }.checkOption
        assertTrue(stored.isChecked)
        assertEquals("Rye bread", stored.text)
        // The server copy is checked too, fetched by the option id written as a string.
        assertTrue(optionApi.getCheckOptions("$bread").blockingFirst().single().isChecked)

        components.delete(bread).blockingAwait()
        assertEquals(listOf("Cheese"), checks(cardId).map { it.checkOption.text })
        // After the delete, the server returns no check options for that id.
        assertEquals(emptyList<Any>(), optionApi.getCheckOptions("$bread").blockingFirst())

        // Removed by someone else: the socket's delete reaches the stored rows through the sync interactor.
        val cheese = checks(cardId).single().checkOption.id
        // Built over the same repository, so its delete removes the last item's row and the card's
        // list comes back empty.
        CardComponentsSyncInteractor(components).delete(cheese).blockingAwait()
        assertEquals(emptyList<Any>(), checks(cardId))
    }

    @Test
    fun voteOptionsAreAddedVotedAndRemoved() {
        val cardId = backend.card("Team lunch")
        components.setLabel(cardId, "Friday").blockingAwait()
        val friday = votes(cardId).single().voteOption.id

        components.setCount(friday, 1).blockingAwait()
        // Values are listed as myVote, scoreUp, scoreDown. Voting 1 adds one up-vote, and voting 0
        // takes all three back to zero.
        assertEquals(listOf(1, 1, 0), votes(cardId).single().voteOption.let { listOf(it.myVote, it.scoreUp, it.scoreDown) })
        components.setCount(friday, 0).blockingAwait()
        assertEquals(listOf(0, 0, 0), votes(cardId).single().voteOption.let { listOf(it.myVote, it.scoreUp, it.scoreDown) })
        components.updateName(friday, "Friday noon").blockingAwait()
        assertEquals("Friday noon", votes(cardId).single().voteOption.text)

        components.deleteTags(friday).blockingAwait()
        assertEquals(emptyList<Any>(), votes(cardId))
        // The option is gone from the server as well as from the stored rows.
        assertEquals(emptyList<Any>(), optionApi.getVoteOptions("$friday").blockingFirst())
    }
}
