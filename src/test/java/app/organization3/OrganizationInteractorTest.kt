package app.organization3

import android.app.Application
import app.api.OrganizationApi
import app.bus.ScreenController
import app.organization5.OrganizationRepositoryImpl
import app.tasks.StandInBackend
import com.obvolia.android.models.db.OrganizationStatus
import com.obvolia.android.models.ui.OrgCreateItem
import com.obvolia.android.models.ui.OrganizationUiModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * Switch organisation: the user's organisations listed from the server stand-in, and the
 * selection moved to another one through the interactor the organisation picker calls.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrganizationInteractorTest {

    private val backend = StandInBackend()

    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private val organizations =
        OrganizationRepositoryImpl(backend.db, backend.api(OrganizationApi::class.java), nothing<ScreenController>())
    private val interactor = OrganizationInteractor(
        backend.prefs, organizations, nothing(), nothing(), nothing(), nothing(), nothing(), nothing()
    )

    @After
    fun tearDown() = backend.close()

    @Test
    fun switchingOrganisationSelectsItAndShowsItsInfo() {
        val other = backend.call("organization.create", "title" to "Beta")["id"].asLong
        organizations.loadOrganizations().blockingFirst()
        assertEquals("Acme", interactor.getSharedProfiles().blockingFirst().title)
        // The picker lists each organisation as a row its delegates show, then the create row.
        val rows = interactor.getRecentProfiles().blockingFirst()
        assertEquals(listOf("Acme", "Beta"), rows.filterIsInstance<OrganizationUiModel>().mapNotNull { it.title }.sorted())
        assertEquals(OrgCreateItem, rows.last())

        assertTrue(interactor.isFresh(other))
        assertEquals(other, interactor.lastUpdate)
        assertEquals(OrganizationStatus.ACTIVE, backend.prefs.status)
        assertEquals("Beta", interactor.getSharedProfiles().blockingFirst().title)
        // Picking the selected organisation again changes nothing.
        assertFalse(interactor.isFresh(other))
    }
}
