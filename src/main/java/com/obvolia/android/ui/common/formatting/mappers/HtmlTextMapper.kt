/*
 * Converts HTML into a flat list of TextFormatted blocks, and turns such lists back into JSON.
 * parseHtml cleans up the raw string and parses it with jsoup. It maps each body child through
 * mapNode and mapElement, then groups the inline text and links into paragraphs, while headers,
 * list entries, files and other blocks become top-level entries. Images become FILE items, taken
 * either from a plain image source or from attachment JSON repaired out of the src attribute.
 * toJson runs the other way, building TextFormattedRequest trees and serializing them with Gson,
 * and no state is kept between calls.
 */
package com.obvolia.android.ui.common.formatting.mappers

import android.util.Patterns
import app.attachments2.AttachmentFiles
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.obvolia.android.ui.common.formatting.TextFormattedStyleListable
import com.obvolia.android.ui.common.formatting.model.AttachFormatted
import com.obvolia.android.ui.common.formatting.model.TextFormatted
import com.obvolia.android.ui.common.formatting.model.TextFormattedRequest
import com.obvolia.android.ui.common.formatting.model.TextFormattedStyle
import com.obvolia.android.ui.common.formatting.model.TextFormattedType
import app.logging.Logger
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.Jsoup as HtmlDocuments
import java.util.LinkedList
import java.util.Locale

object HtmlTextMapper {

/**
 * Text nodes go through createFormatted, so any text with a URL is split into links, and elements
 * recurse through mapElement.
 */
fun mapNode(node: Node): TextFormatted {
    return when(node) {
        is TextNode -> {
            createFormatted(content = node.text())
        }
        is Element -> {
            mapElement(node)
        }
        else -> TextFormatted(TextFormattedType.TEXT)
    }
}

fun mapNodes(nodes: List<Node>): List<TextFormatted> {
    return nodes.map {
        mapNode(it)
    }
}

/**
 * A double newline becomes a <br/>, except directly after </h1>, where it is dropped so a header
 * is not followed by an extra blank line.
 */
fun parseHtml(html: String): List<TextFormatted> {
    // Normalize line breaks and escaped image sources before parsing
    val document = HtmlDocuments.parse(html
        .replace("</h1>\n\n", "</h1>" )
        .replace("\n\n", "<br/>" )
        .replace("src=\"\\\" ", "src=\"" )
        .replace("}\\\"\"", "}\"" ))
    // Pretty printing is turned off so jsoup keeps the original whitespace in text nodes.
    val body = document.outputSettings(
        Document.OutputSettings().prettyPrint(false)
    ).body()
    val items = body.childNodes()

    val flatList = LinkedList<TextFormatted>()
    val list = mapNodes(items)
    // parag collects inline items until something closes it, and each flush adds a copy and starts
    // a new empty paragraph.
    var parag = TextFormatted(TextFormattedType.PARAGRAPH)
    for(item in list) {
        when(item.type) {
            TextFormattedType.TEXT -> {
                // An item with no content and no children, as createFormatted() builds for <br/>
                // and other empty elements, closes the paragraph even when it is empty. For
                // example, "a\n\nb" becomes "a<br/>b", which yields the paragraphs [a] and [b].
                if(item.children.isEmpty() && item.content == null) {
                    flatList.add(parag.copy())
                    parag = TextFormatted(TextFormattedType.PARAGRAPH)
                    continue
                }

                // A pending paragraph is flushed before a header unless nothing has been output
                // yet and it is empty, so a leading title gets no blank paragraph in front of it.
                // The header is then wrapped in its own HEADER paragraph.
                if(item.style?.items?.contains(TextFormattedStyle.HEADER) == true) {
                    if (flatList.isNotEmpty() || parag.children.isNotEmpty()) {
                        flatList.add(parag.copy())
                    }

                    flatList.add(
                        TextFormatted(
                            type = TextFormattedType.PARAGRAPH,
                            style = TextFormattedStyleListable(listOf(TextFormattedStyle.HEADER)),
                            children = LinkedList(listOf(item.copy())))
                    )
                    parag = TextFormatted(TextFormattedType.PARAGRAPH)
                    continue
                }

                parag.children.add(item.copy())
            }
            TextFormattedType.FILE -> {
                flatList.add(item.copy())
            }
            TextFormattedType.LINK -> {
                parag.children.add(item)
            }
            // The pending paragraph is flushed first, then each list entry becomes its own
            // top-level item. Its style is replaced by BULLET or NUMBER, and entries whose content
            // is exactly one space are dropped.
            TextFormattedType.U_LIST,
            TextFormattedType.O_LIST -> {
                if(parag.children.isNotEmpty()) {
                    flatList.add(parag.copy())
                    parag = TextFormatted(TextFormattedType.PARAGRAPH)
                }

                val style = if(item.type == TextFormattedType.U_LIST) {
                    TextFormattedStyle.BULLET
                } else {
                    TextFormattedStyle.NUMBER
                }

                val listStyle = TextFormattedStyleListable(
                    items = listOf(style)
                )

                val list = item.children
                    .filter { it.content != " "}
                    .map { it.copy(style = listStyle) }
                    .map { it.copy() }

                flatList.addAll(list)
            }
            else -> {
                if(parag.children.isNotEmpty()) {
                    flatList.add(parag.copy())
                    parag = TextFormatted(TextFormattedType.PARAGRAPH)
                }
                flatList.add(item.copy())
            }
        }
    }

    // Flushes whatever inline content is left after the last node.
    if(parag.children.isNotEmpty()) {
        flatList.add(parag.copy())
        parag = TextFormatted(TextFormattedType.PARAGRAPH)
    }

    return flatList
}

private fun mapImageElement(element: Element): TextFormatted {
    val src = element.attr("src")
    val id = element.attr("id")

    // The LOADER_ID placeholder becomes an empty TEXT item, which parseHtml treats as a paragraph
    // break.
    if(id == "LOADER_ID") {
        return createFormatted()
    }

    // Null when the id attribute is not numeric.
    val idImage = id.toLongOrNull()

    if(AttachmentFiles.isImageFile(src)) {
        return TextFormatted(
            type = TextFormattedType.FILE,
            id = idImage, content = src
        )
    }

    // Repair the escaped attachment JSON embedded in the src attribute
    val fullString = src
        .replace("\\", "")
        .replace("\"{", "{")
        .replace("}\"", "}")
        .replace("<img src=\"\" ", "")
        .replace("\">", "")
        .replace("``", "\"")

    try {
        val attach = Gson()
            .fromJson(fullString, AttachFormatted::class.java)

        val correctUrl = attach.url
            .replace("~~", "/")
            .replace(" ", "/")
            .replace("https:/", "https://")

        val correctType = attach.meta.contentType
            .replace("~~", "/")
            .replace(" ", "/")

        attach.url = correctUrl
        attach.meta.contentType = correctType
        // The repaired attachment is written back to JSON with its quotes backslash-escaped and
        // stored as the FILE content.
        val urlFormatted = Gson()
            .toJson(attach)
            .replace("\"", "\\\"")

        return TextFormatted(
            type = TextFormattedType.FILE,
            id = attach.id,
            content = urlFormatted
        )
    } catch (e: JsonParseException) {
        // Parse failures and null field access are only logged, and the code falls through to a
        // FILE item that carries just the numeric id.
        Logger.instance.d(e)
    } catch (e: NullPointerException) {
        Logger.instance.d(e)
    }

    return createFormatted(type = TextFormattedType.FILE, id = idImage)
}

private fun createFormatted(
    type: TextFormattedType = TextFormattedType.TEXT,
    content: String? = null,
    id: Long? = null,
    children: List<TextFormatted> = emptyList()
):TextFormatted {
    // Content that contains a URL anywhere goes to mapTextWithLinks, and the given type, id and
    // children are ignored in that case.
    if(content != null && Patterns.WEB_URL.matcher(
            content).find()
    ) {
        return mapTextWithLinks(content)
    }

    return TextFormatted(
        type = type,
        id = id,
        content = content,
        children = LinkedList(children)
    )
}

/**
 * Checks run in order: a sole img child, then an img tag, then an anchor, which keeps only its
 * first child and drops the href, and then an empty element, which becomes a break item.
 */
private fun mapElement(element: Element): TextFormatted {
    val children = element.childNodes()

    val singleImage = children.size == 1
            && children.first() is Element && (children.first() as Element).tagName() == "img"
    if(singleImage) {
        return mapImageElement(children.first() as Element)
    }

    if(element.tagName() == "img") {
        return mapImageElement(element)
    }

    if(element.tagName() == "a" && children.isNotEmpty()) {
        return mapNode(children.first())
    }

    if(children.isEmpty()) {
        return createFormatted()
    }

    val list = LinkedList(mapNodes(children))

    // Elements reaching this point have at least one child, so tags not listed here become
    // PARAGRAPH.
    val type = when(element.tagName()) {
        "ul" -> TextFormattedType.U_LIST
        "ol" -> TextFormattedType.O_LIST
        "li" -> TextFormattedType.LIST
        "h1", "u", "s", "i", "b", "strong" -> TextFormattedType.TEXT
        else -> if (list.isNotEmpty()) {
            TextFormattedType.PARAGRAPH
        } else {
            TextFormattedType.TEXT
        }
    }
    // An element with a single child folds into that child, taking the element's type and adding
    // the tag's style to the child's styles. So <b><i>x</i></b> gives TEXT "x" with BOLD added on
    // top of ITALIC.
    if(list.size == 1) {
        var formatted = list.first()
        val style = when(element.tagName()) {
            "li" -> {
                // For li, the child is nested beneath it with its content cleared, and any parent
                // other than ul gives NUMBER.
                formatted = formatted.copy(content = null, children = list)
                val parent = element.parent() as Element
                if(parent.tagName() == "ul") {
                    TextFormattedStyle.BULLET
                } else {
                    TextFormattedStyle.NUMBER
                }
            }
            "h1" -> TextFormattedStyle.HEADER
            "u" -> TextFormattedStyle.UNDERLINE
            "s" -> TextFormattedStyle.STRIKE
            "i" -> TextFormattedStyle.ITALIC
            "b", "strong" -> TextFormattedStyle.BOLD
            else -> null
        }

        val obtainedStyles = formatted.styles()

        val styles = if(style != null) {
            obtainedStyles + style
        } else {
            obtainedStyles
        }
        return formatted.copy(
            type = type,
            style = TextFormattedStyleListable(
                items = styles
            )
        )
    }

    // Elements with several children keep them nested under the chosen type.
    return createFormatted(
        type = type,
        children = list
    )
}

/**
 * Words are split on single spaces, and words matching a URL become LINK items that hold no
 * spaces. Other words keep a trailing space unless they are last, and a leading space only after a
 * link. For example, "see example.com now" gives "see ", LINK example.com, " now".
 */
private fun mapTextWithLinks(content: String): TextFormatted {
    val strings = LinkedList<TextFormatted>()
    val contents = content.split(" ")
    contents.forEachIndexed { index, textPart ->
        val valueSpaceBefore = if (index != 0 && Patterns.WEB_URL.matcher(contents[index - 1]).find()) " " else ""
        val valueSpaceAfter = if (index != contents.lastIndex) " " else ""
        strings.add(
            if(Patterns.WEB_URL.matcher(textPart).find()) {
                TextFormatted(
                    type = TextFormattedType.LINK,
                    url = textPart
                )
            } else {
                TextFormatted(
                    type = TextFormattedType.TEXT,
                    content = valueSpaceBefore + textPart + valueSpaceAfter
                )
            }
        )
    }

    // A single piece is returned as it is, and several are wrapped in a PARAGRAPH.
    return if(strings.size == 1) {
        strings.first
    } else {
        TextFormatted(
            type = TextFormattedType.PARAGRAPH,
            children = strings
        )
    }
}

private fun toRequest(formatted: TextFormatted): TextFormattedRequest {

    val styles = formatted.style?.items?: emptyList()

    // List items and paragraphs send only their first style name as a single lowercase string, or
    // null when they have none. Other items send every style as a list, so TEXT with BOLD and
    // ITALIC gives ["bold","italic"].
    val names = if(styles.contains(TextFormattedStyle.BULLET) ||
        styles.contains(TextFormattedStyle.NUMBER) ||
        formatted.type == TextFormattedType.PARAGRAPH
    ) {
        if(styles.isNotEmpty()) {
            val style = styles.first()
                .name.lowercase(Locale.ROOT)
            style
        } else {
            null
        }
    } else {
        styles.map { it.name.lowercase(Locale.ROOT) }
    }

    // Children are converted recursively, and an empty child list is sent as null.
    val children = if(formatted.children.isNotEmpty()) {
        formatted.children.map { toRequest(it) }
    } else {
        null
    }

    return TextFormattedRequest(
        type = formatted.type,
        id = formatted.id,
        indent = formatted.indent,
        style = names,
        content = formatted.content,
        url = formatted.url,
        children = children
    )
}

/**
 * Each top-level item is converted through toRequest, and Gson serializes the resulting list.
 */
fun toJson(formatted: List<TextFormatted>): String {
    return Gson().toJson(formatted.map { toRequest(it) })
}
}
