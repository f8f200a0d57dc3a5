/*
 * Builds a two-paragraph card description (a header paragraph, then a paragraph with a plain run
 * and a bold run) and turns it into HTML with formatTopLevel. It loads that HTML into an Aztec
 * editor and reads the editor's contentJson back as a JSON array. The test checks the editor's
 * plain text, and checks that the JSON keeps the paragraph type, the header style, and each run's
 * content and bold style. fromHtml has to run before contentJson is read, or the JSON would not
 * hold the description.
 */
package com.obvolia.android.ui.common.formatting

import android.view.ContextThemeWrapper
import app.extensions.contentJson
import com.obvolia.android.ui.common.formatting.mappers.formatTopLevel
import com.obvolia.android.ui.common.formatting.model.TextFormatted
import com.obvolia.android.ui.common.formatting.model.TextFormattedStyle
import com.obvolia.android.ui.common.formatting.model.TextFormattedType
import net.obvolia.android.R
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.wordpress.aztec.AztecText
import java.util.LinkedList

/**
 * The card description editor: a stored description is shown in the editor as HTML and
 * what the editor holds goes back to the card as the JSON structure, heading and styles kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FormattedTextContentTest {

    @Test
    fun descriptionOpenedInTheEditorIsSavedWithItsHeadingAndStyles() {
        // The first paragraph carries the HEADER style on the paragraph itself, while BOLD sits on
        // the inner "today" run, so both levels of styling are exercised.
        val description = listOf(
            TextFormatted(
                TextFormattedType.PARAGRAPH,
                style = TextFormattedStyleListable(listOf(TextFormattedStyle.HEADER)),
                children = LinkedList(listOf(TextFormatted(TextFormattedType.TEXT, content = "Plan")))
            ),
            TextFormatted(
                TextFormattedType.PARAGRAPH,
                children = LinkedList(listOf(
                    TextFormatted(TextFormattedType.TEXT, content = "Ship "),
                    TextFormatted(
                        TextFormattedType.TEXT,
                        style = TextFormattedStyleListable(listOf(TextFormattedStyle.BOLD)),
                        content = "today"
                    )
                ))
            )
        )
        val editor = AztecText(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

        // The empty list passed to formatTopLevel is its only argument here; the HTML string it
        // returns is all the editor receives.
        editor.fromHtml(description.formatTopLevel(emptyList()))
        // Read after fromHtml, so the JSON reflects the loaded description rather than an empty
        // editor.
        val saved = JSONArray(editor.contentJson)

        // The two paragraphs come back as two lines joined by one newline; the header and bold
        // markup add no characters of their own.
        assertEquals("Plan\nShip today", editor.text.toString())
        assertEquals(2, saved.length())
        val heading = saved.getJSONObject(0)
        assertEquals("p", heading.getString("type"))
        // Paragraph-level style is read as a single string, whereas the text run's style below is
        // read as an array.
        assertEquals("header", heading.getString("style"))
        assertEquals("Plan", heading.getJSONArray("children").getJSONObject(0).getString("content"))
        val body = saved.getJSONObject(1).getJSONArray("children")
        assertEquals("Ship ", body.getJSONObject(0).getString("content"))
        assertEquals("today", body.getJSONObject(1).getString("content"))
        // Only the second run carries a style, so "Ship " must stay unstyled while "today" keeps
        // bold.
        assertEquals("bold", body.getJSONObject(1).getJSONArray("style").getString(0))
    }
}
