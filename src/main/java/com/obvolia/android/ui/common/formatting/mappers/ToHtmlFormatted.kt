/*
 * Renders formatted text nodes as HTML. formatTopLevel groups consecutive list items into ul or ol
 * parents. toHtml then turns each parent into ul, ol or p, each leaf into encoded text, a link or
 * an img tag, and each style into nested inline tags. An attachment is matched to a node when its
 * URL-decoded url equals the node's URL-decoded content.
 */
package com.obvolia.android.ui.common.formatting.mappers

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvolia.android.models.db.AttachmentModel
import com.obvolia.android.models.domain.CardWithRelations
import com.obvolia.android.ui.common.formatting.TextFormattedStyleListable
import com.obvolia.android.ui.common.formatting.model.AttachFormatted
import com.obvolia.android.ui.common.formatting.model.TextFormatted
import com.obvolia.android.ui.common.formatting.model.TextFormattedStyle
import com.obvolia.android.ui.common.formatting.model.TextFormattedType
import com.obvolia.android.ui.common.formatting.model.mapToSimple
import app.extensions.urlDecode
import app.attachments2.AttachmentFiles
import java.util.LinkedList

/**
 * Takes styles from the front and recurses, so the first style becomes the outermost tag and the
 * passed list is emptied. For [BOLD, ITALIC] and "x" the result is <b><i>x</i></b>. An unmapped
 * style returns the content bare, so the styles after it are not applied.
 */
private fun wrapStyles(buffer: StringBuffer, styles: MutableList<TextFormattedStyle>, content: String?, ): String {
    val cur = styles.firstOrNull() ?: return content ?: ""
    styles.removeFirst()
    val name = when(cur) {
        TextFormattedStyle.BOLD -> "b"
        TextFormattedStyle.ITALIC -> "i"
        TextFormattedStyle.STRIKE -> "s"
        TextFormattedStyle.UNDERLINE -> "u"
        TextFormattedStyle.HEADER -> "h1"
        else -> return content ?: ""
    }

    val res = wrapStyles(buffer, styles, content)
    return "<$name>$res</$name>"
}

/**
 * Images use the node's encoded content as src. A non-image attachment with nonzero created time
 * and size puts its whole JSON in src, with slashes turned into ~~ and quotes into ``, and the
 * tag's own quotes are then backslash-escaped. Any other case falls back to the content form.
 */
private fun imageTag(it: TextFormatted, attFm: AttachFormatted): String {
    return if (AttachmentFiles.isImage(attFm.meta, attFm.url)) {
        "<img src=\"${it.content?.let(TextUtils::htmlEncode)}\" id=${it.id} />"
    } else {
        if (attFm.created != 0L && attFm.meta.size != 0L) {
            // Non-image attachment: its JSON is embedded in the src attribute with escaped separators
            val url = Gson().toJson(attFm)
            val tag = "<img src=\"${url.replace("/","~~").replace("\"","``")}\" id=${attFm.id} />"
                .trimMargin().replace("\"", "\\\"")
            tag
        } else {
            """<img src=\"${it.content?.let(TextUtils::htmlEncode)}\" id=${it.id} />""".trimMargin()
        }
    }
}

private fun appendFormattedNode(buffer: StringBuffer, it: TextFormatted, attFm: AttachFormatted) {
    // A leaf with null content renders as <p></p>.
    val content = if (it.type == TextFormattedType.FILE) imageTag(it, attFm) else (it.content?.let(TextUtils::htmlEncode) ?: "<p></p>")
    if (it.styles().isNotEmpty()) {
        val wed = wrapStyles(buffer, it.styles().toMutableList(), content)
        buffer.append(wed)
    } else {
        buffer.append(content)
    }
}

private fun appendList(buffer: StringBuffer, name: String, children: List<TextFormatted>,
                       attFm: List<AttachFormatted>,) {
    // If any child has the HEADER style, the wrapper tag is left out, so the h1 does not sit
    // inside p, ul or ol.
    val isOneHeader = children.firstOrNull { it.style?.items?.contains(TextFormattedStyle.HEADER) == true } != null
    if (!isOneHeader) {
        buffer.append("<$name>")
    }
    if (children.isEmpty()) buffer.append("") else appendChildren(buffer, children, attFm)
    if (!isOneHeader) {
        buffer.append("</$name>")
    }
}

private fun appendLink(buffer: StringBuffer, link: String) {
    val encoded = TextUtils.htmlEncode(link)
    buffer.append("<a href=\"${encoded}\">${encoded}</a>")
}

/**
 * Types other than TEXT, PARAGRAPH, LIST and LINK are skipped here. This includes FILE children,
 * which render only when a FILE leaf goes straight through appendFormatted.
 */
private fun appendChildren(buffer: StringBuffer, children: List<TextFormatted>, attFm: List<AttachFormatted>,) {
    for(ch in children) {
        when(ch.type) {
            TextFormattedType.TEXT -> appendFormatted(buffer, ch, attFm)
            TextFormattedType.PARAGRAPH -> appendFormatted(buffer, ch, attFm)
            TextFormattedType.LIST -> {
                buffer.append("<li>")
                appendFormatted(buffer, ch, attFm)
                buffer.append("</li>")
            }
            TextFormattedType.LINK -> appendLink(buffer, ch.url ?: "")
            else -> {
            }
        }
    }

}

private fun appendFormatted(buffer: StringBuffer, it: TextFormatted, attFm: List<AttachFormatted>,) {
    // If no attachment URL matches the decoded content, a default-constructed AttachFormatted is
    // passed on.
    val att = it.content?.urlDecode()
    val attF = attFm.find { it.url.urlDecode() == att } ?: AttachFormatted()
    val chs = it.children
    if (chs.isEmpty()) {
        appendFormattedNode(buffer, it, attF)
    } else {
        appendChildren(buffer, chs, attFm)
    }
}

fun TextFormatted.toHtml(attachments: List<AttachFormatted>,) : String {
    val buffer = StringBuffer()
    val children = this.children
    if (children.isEmpty()) {
        appendFormatted(buffer, this, attachments)
    } else {
        val name = when(type) {
            TextFormattedType.U_LIST -> "ul"
            TextFormattedType.O_LIST -> "ol"
            else -> {
                // A plain parent's styles are merged into its first child's styles, which mutates
                // that child. For example, parent [BOLD] and child [ITALIC] give the child ITALIC
                // then BOLD, rendered <i><b>…</b></i>.
                val cf = style?.items
                if (!cf.isNullOrEmpty()) {
                    val chf = children.first()
                    val chs = chf.style?.items ?: emptyList()
                    val fsi = style?.items ?: emptyList()
                    val ss = chs.toMutableSet()
                    ss.addAll(fsi)
                    chf.style = TextFormattedStyleListable(ss.toList())
                }
                "p"
            }
        }
        appendList(buffer, name, children, attachments)
    }
    val html = buffer.toString()
    return html
}

fun List<TextFormatted>.formatTopLevel(attachments: List<AttachFormatted>,): String {
    if (isEmpty()) return ""
    val resultList = mutableListOf<TextFormatted>()
    // Collects a run of consecutive LIST items. It starts as an empty U_LIST and takes the type of
    // its first item.
    var listParent = TextFormatted(TextFormattedType.U_LIST)
    for(item in this) {
        when(item.type) {
            TextFormattedType.LIST -> {
                val newType = if (item.styles()
                        .contains(TextFormattedStyle.NUMBER)
                ) TextFormattedType.O_LIST else TextFormattedType.U_LIST
                // A change in numbering closes the run. For example, bullet, bullet, numbered
                // gives a ul with two items, then an ol with one.
                if (listParent.type == newType || listParent.children.isEmpty()) {
                    val items = LinkedList(listParent.children)
                    items.addLast(item)
                    listParent = listParent.copy(type = newType, children = items)
                } else {
                    resultList += listParent
                    listParent = TextFormatted(newType, children = LinkedList(listOf(item)))
                }
            }
            else -> {
                // Any non-list item flushes the current run before the item itself is added.
                if (listParent.children.isNotEmpty()) {
                    resultList += listParent
                }
                resultList += item
                listParent = TextFormatted(TextFormattedType.U_LIST)
            }
        }
    }
    if (listParent.children.isNotEmpty()) {
        resultList += listParent
    }
    val strs = resultList.map { it.toHtml(attachments) }
    return strs.joinToString("")
}

fun CardWithRelations.formatCardDescription(gson: Gson, attachs: List<AttachmentModel>): String {
    // Any exception while parsing or rendering falls back to the card's plain description, or to
    // an empty string when that is null.
    return try {
        val structure = card.fmtDescription
        val folds = gson.fromJson<List<TextFormatted>>(structure, object : TypeToken<List<TextFormatted>>() {}.type)
        attachs.forEach { att ->
            folds.find { it.id == att.serverId }?.also {
                it.content = att.url.urlDecode()
                it.url = att.url.urlDecode()
            }
        }
        val ui = attachs.mapToSimple()
        folds.formatTopLevel(ui)
    } catch (e: Exception) {
        card.description ?: ""
    }
}
