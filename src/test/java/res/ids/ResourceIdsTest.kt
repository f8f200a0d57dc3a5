/*
 * Reads resources through the Robolectric application and checks that each numeric id constant
 * used in the code resolves to a resource of the expected type name. It also reads one string and
 * one integer resource for their values.
 */
package res.ids

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceIdsTest {

    private val resources = RuntimeEnvironment.getApplication().resources

    @Test
    fun numericIdsInTheCodeNameResourcesOfTheirType() {
        assertEquals("Obvolia", resources.getString(StringIds.appName))
        assertEquals(204, resources.getInteger(app.overlay.IntegerIds.secondValue))
        val types = mapOf(
            ColorIds.colorPrimary to "color",
            DrawableIds.iconPrimary to "drawable",
            app.resid.DrawableRes.secondary to "drawable",
            IconIds.iconShare to "mipmap",
            app.resid.MenuRes.value to "mipmap",
            LayoutIds.mainLayout to "id",
            app.resid.StringRes.value to "id",
            app.overlay.ColorIds.thirdColor to "id",
            app.resid.LayoutRes.value to "layout",
            StyleIds.defaultTheme to "style",
            app.overlay.StringIds.value to "plurals",
        )
        // The id's hex form is the assertion message, so a failure names the id that resolved to
        // the wrong type.
        types.forEach { (id, type) -> assertEquals("0x" + Integer.toHexString(id), type, resources.getResourceTypeName(id)) }
    }
}
