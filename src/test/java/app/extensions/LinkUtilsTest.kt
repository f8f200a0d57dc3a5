/*
 * Checks the link helpers: building and recognising company invite links, reading a card id from a
 * card path or an encoded popup parameter, and joining the digits found in a string.
 */
package app.extensions

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LinkUtilsTest {

    @Test
    fun inviteLinkOfAnyCompanyIdIsRecognised() {
        val link = 42L.buildInviteUrl()
        assertEquals("https://app.workspace.example/company/42/invite", link)
        assertTrue(isInviteLink(link))
        // Only a numeric company id makes an invite link, and a card link is not one.
        assertFalse(isInviteLink("https://app.workspace.example/company/acme/invite"))
        assertFalse(isInviteLink("https://app.workspace.example/card/42"))
        // With the /invite suffix removed, the last path segment is the company id.
        assertEquals(42L, Uri.parse(link.removeSuffix("/invite")).parseLastPathId())
    }

    @Test
    fun cardIdComesFromTheCardPathOrThePopupParameter() {
        assertEquals(123L, "https://app.workspace.example/card/123".parseCardId())
        // %3A decodes to a colon, so the parameter reads card:42 and yields 42.
        assertEquals(42L, "https://app.workspace.example/tasks?popup=card%3A42".parseCardId())
        // A link with no card gives 0, not null.
        assertEquals(0L, "https://app.workspace.example/tasks".parseCardId())
        assertTrue("https://x/card/1".isCardLink)
        assertTrue(Uri.parse("https://x/tasks?popup=card%3A7").isCardUri)
        assertFalse("https://x/chat/1".isCardLink)
    }

    @Test
    fun digitsAreJoinedOrNullWhenThereAreNone() {
        // Digits are joined in order across the letters between them: a1b23 gives 123.
        assertEquals(123L, extractDigits("a1b23"))
        assertNull(extractDigits("none"))
    }
}
