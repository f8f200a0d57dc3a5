/*
 * Parcelable bot keyboard entry for diffing lists, identified by type alone and compared for
 * content by every field.
 */
package com.obvolia.android.models.server

import app.adapter.model.DiffItem
import app.adapter.model.ListItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class BotKeyboard(
    val cta: Boolean,
    val view: String,
    val command: String
) : ListItem {

    override fun isContentTheSame(other: DiffItem): Boolean {
        return other is BotKeyboard &&
                this == other &&
                cta == other.cta &&
                view == other.view &&
                command == other.command
    }

    /**
     * Any two BotKeyboard items count as the same item, whatever their fields.
     */
    override fun isTheSame(other: DiffItem): Boolean {
        return other is BotKeyboard
    }
}
