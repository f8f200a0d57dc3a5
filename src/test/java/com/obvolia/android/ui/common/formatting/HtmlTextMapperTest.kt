/*
 * Feeds editor HTML to HtmlTextMapper.parseHtml and checks the node list it builds, then checks
 * the JSON that toJson writes from those nodes. A heading tag becomes a paragraph styled HEADER.
 * Loose text with inline tags becomes one paragraph of runs, and each li becomes a LIST node. Bare
 * URLs in text become link nodes.
 */
package com.obvolia.android.ui.common.formatting

import com.obvolia.android.ui.common.formatting.mappers.HtmlTextMapper
import com.obvolia.android.ui.common.formatting.model.TextFormattedStyle
import com.obvolia.android.ui.common.formatting.model.TextFormattedType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HtmlTextMapperTest {

    @Test
    fun editorHtmlBecomesHeaderParagraphsAndListItems() {
        val items = HtmlTextMapper.parseHtml("<h1>Title</h1>Hello<b><i>world</i></b><ul><li>one</li><li>two</li></ul>")

        // Four nodes: the h1, the loose "Hello" plus styled "world", and one per li.
        assertEquals(listOf(TextFormattedType.PARAGRAPH, TextFormattedType.PARAGRAPH, TextFormattedType.LIST, TextFormattedType.LIST), items.map { it.type })
        assertEquals(listOf(TextFormattedStyle.HEADER), items[0].styles())
        assertEquals(listOf("Hello", "world"), items[1].children.map { it.content })
        // Styles are listed innermost first, ITALIC before BOLD, the reverse of the tags' nesting.
        assertEquals(listOf(TextFormattedStyle.ITALIC, TextFormattedStyle.BOLD), items[1].children[1].styles())
        assertEquals(listOf(TextFormattedStyle.BULLET), items[3].styles())
        assertEquals("two", items[3].children.single().content)
    }

    @Test
    fun urlsInTextAreSentAsLinks() {
        val json = HtmlTextMapper.toJson(HtmlTextMapper.parseHtml("see https://example.com"))

        // Every node carries indent 0; the link node has a url but no content, and the text run
        // keeps its trailing space.
        assertEquals(
            """[{"type":"p","indent":0,"children":[{"type":"text","indent":0,"style":[],"content":"see "},""" +
                """{"type":"link","indent":0,"style":[],"url":"https://example.com"}]}]""",
            json
        )
    }

    @Test
    fun wordsAroundALinkKeepOneSpaceBetweenThem() {
        val parts = HtmlTextMapper.parseHtml("see you at https://example.com today").single().children

        // Joining the parts with no separator must rebuild the input, so the spaces around the
        // link must stay inside the neighbouring text runs.
        assertEquals("see you at https://example.com today", parts.joinToString("") { it.content ?: it.url!! })
    }
}
