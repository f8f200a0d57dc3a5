/*
 * Models a list header identified only by its text: the identity check, equals and hashCode all
 * compare or hash just that text.
 */
package app.contacts.ui

import app.adapter.model.DiffItem

/**
 * Заголовок листа
 */
class StickyHeader(val text: String): ContactItemBase() {
    override fun isTheSame(other: DiffItem): Boolean {
        return (other as? StickyHeader)?.run {
            (this@StickyHeader.text == this.text)
        } ?: false
    }

    /**
     * Always true, so a header whose text matches is never reported as having changed content.
     */
    override fun isContentTheSame(other: DiffItem): Boolean {
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StickyHeader) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "StickyHeader(text=$text)"
    }
}
