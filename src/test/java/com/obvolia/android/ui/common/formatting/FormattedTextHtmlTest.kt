/*
 * Checks the two conversions from the formatted-text model toward HTML: formatTopLevel on a flat
 * list of nodes, and toAttachFormatted on attachment JSON taken from HTML.
 */
package com.obvolia.android.ui.common.formatting

import com.obvolia.android.ui.common.formatting.mappers.formatTopLevel
import com.obvolia.android.ui.common.formatting.model.TextFormatted
import com.obvolia.android.ui.common.formatting.model.TextFormattedStyle
import com.obvolia.android.ui.common.formatting.model.TextFormattedType
import com.obvolia.android.ui.common.formatting.model.toAttachFormatted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FormattedTextHtmlTest {

    /**
     * With no styles given, the node gets an empty style list.
     */
    private fun node(type: TextFormattedType, content: String, vararg styles: TextFormattedStyle) =
        TextFormatted(type, style = TextFormattedStyleListable(styles.toList()), content = content)

    @Test
    fun formattedTextBecomesHtmlWithListsGroupedAndStylesNested() {
        val html = listOf(
            node(TextFormattedType.LIST, "a"),
            node(TextFormattedType.LIST, "b"),
            node(TextFormattedType.LIST, "c", TextFormattedStyle.NUMBER),
            node(TextFormattedType.TEXT, "x & y", TextFormattedStyle.BOLD, TextFormattedStyle.ITALIC)
        ).formatTopLevel(emptyList())

        // Consecutive unstyled LIST nodes share one ul, the NUMBER-styled item opens its own ol,
        // BOLD wraps ITALIC in the order the styles were given, and the ampersand is escaped.
        assertEquals("<ul><li>a</li><li>b</li></ul><ol><li>c</li></ol><b><i>x &amp; y</i></b>", html)
    }

    @Test
    fun attachmentJsonFromHtmlIsDecoded() {
        val att = "{\"id\":5,\"url\":\"files~~a%20b.png\",\"created\":7}".toAttachFormatted()!!

        assertEquals(5L, att.id)
        // The stored url's "~~" comes back as a slash and %20 as a space.
        assertEquals("files/a b.png", att.url)
        assertEquals(7L, att.created)
        // Text that does not parse as JSON gives null instead of throwing.
        assertNull("{not json".toAttachFormatted())
    }
}
