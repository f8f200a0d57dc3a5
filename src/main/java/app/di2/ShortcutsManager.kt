/*
 * Keeps the launcher's dynamic shortcuts for chats and cards that were opened recently.
 * pushShortcut reads the current shortcuts. If the item is already there, it only reports that the
 * shortcut was used. Otherwise it rebuilds the list with the new item first and the earlier ones
 * after it. Each shortcut id is the numeric id followed by the type name, and the parse helpers
 * split it back apart so existing entries can be rebuilt.
 */
package app.di2

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import app.extensions.KeyboardUtils
import app.ui.tabs.MainTab
import com.obvolia.android.ui.card.detail.CardActivity
import com.obvolia.android.ui.chat.view.ChatActivity
import com.obvolia.android.ui.main.view.MainActivity
import net.obvolia.android.R

class ShortcutsManager(private val context: Context) {

    // Instance Fields
    private val lazyShortcutManager: Lazy<ShortcutManager?> = lazy { context.getSystemService(ShortcutManager::class.java) }

    // Private constructors, getters, and factories
    private fun getShortcutManager(): ShortcutManager? {
        return lazyShortcutManager.value
    }

    // Methods (only public)
    fun pushShortcut(id: Long, name: String?, type: ShortcutType) {
        if (getShortcutManager() == null || !KeyboardUtils.supportsShortcuts()) return
        if (name.isNullOrEmpty()) return
        // Shortcuts whose id contains "leakcanary" are never copied into the rebuilt list, so
        // setting dynamicShortcuts at the end removes them.
        val dynamicShortcuts = getShortcutManager()!!.dynamicShortcuts
                .toMutableList().filter { !it.id.contains("leakcanary") }
        // For example, id 42 of type CHAT becomes "42CHAT".
        val shortcutId = shortcutId(id, type)

        if (dynamicShortcuts.map { it.id }.contains(shortcutId)) {
            getShortcutManager()!!.reportShortcutUsed(shortcutId)
            return
        }

        val shortcuts = ArrayList<ShortcutInfo>()
        shortcuts.add(createShortcutInfo(id, name, type))
        // When there are already four, only the first three are copied, so the list stays at four
        // with the oldest dropped. Any other count is copied in full.
        for (i in 0 until if (dynamicShortcuts.size == 4) {
            3
        } else {
            dynamicShortcuts.size
        }) {
            // Each existing shortcut is rebuilt from its id, so "42CHAT" yields 42 and CHAT. Its
            // label must be non-null, or the !! throws.
            shortcuts.add(createShortcutInfo(
                    parseShortcutId(dynamicShortcuts[i].id),
                    dynamicShortcuts[i].shortLabel!!, parseShortcutType(dynamicShortcuts[i].id)))
        }
        getShortcutManager()!!.dynamicShortcuts = shortcuts
    }

    // Builders
    private fun createShortcutInfo(id: Long, name: CharSequence, type: ShortcutType): ShortcutInfo {
        val shortcutBuilder = ShortcutInfo.Builder(context, shortcutId(id, type))
                .setShortLabel(name).setLongLabel(name)
                .setIcon(Icon.createWithResource(context, type.imageRes))

        // The last intent is the one that opens. The main screen on the chats tab sits beneath it
        // in the back stack, and CLEAR_TASK drops whatever task was there before.
        val goToTabInMain = MainActivity.newIntent(context, MainTab.CHATS)
                .setAction(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val intent = if (type == ShortcutType.CHAT) {
            ChatActivity.createIntent(context, id)
        } else {
            CardActivity.newIntent(context, id)
        }
        return shortcutBuilder
                .setIntents(arrayOf(goToTabInMain, intent))
                .build()
    }

    // Private Methods
    private fun parseShortcutId(shortcutId: String): Long {
        // Removes every non-digit, so "42CHAT" becomes 42.
        return shortcutId.replace("[^0-9]".toRegex(RegexOption.IGNORE_CASE), "").toLong()
    }

    private fun parseShortcutType(shortcutId: String): ShortcutType {
        // Removes every digit, and the rest must match an enum name exactly, or valueOf throws.
        return shortcutId.replace("[0-9]".toRegex(RegexOption.IGNORE_CASE), "").let { ShortcutType.valueOf(it) }
    }

    private fun shortcutId(id: Long, type: ShortcutType): String {
        return id.toString() + type.name
    }

    // Other Inner Types
    enum class ShortcutType(val imageRes: Int) {
        CHAT(R.drawable.ic_tab_chats_selected_36dp),
        CARD(R.drawable.ic_tab_cards_selected_36dp)
    }
}
