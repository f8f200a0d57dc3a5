/*
 * Defines the two message actions as list items, each pairing a drawable resource for its icon
 * with a string resource for its title.
 */
package app.action;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import net.obvolia.android.R;

import org.jetbrains.annotations.NotNull;

import app.adapter.model.ListItem2;

public enum MessageActionType implements ListItem2 {
    CREATE_CARD(R.drawable.ic_icon_chat_card, R.string.message_action_create_card),
    CREATE_COMPONENT(R.drawable.ic_add_item_24dp, R.string.message_action_create_component);

    /**
     * Built once from values(), so getEntries always hands out the same read-only list in
     * declaration order, CREATE_CARD first.
     */
    @NotNull
    private static final EnumEntries<MessageActionType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int imageRes;
    private final int titleRes;

    MessageActionType(int imageRes, int titleRes) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
    }

    @NotNull
    public static EnumEntries<MessageActionType> getEntries() {
        return $ENTRIES;
    }

    public final int getImageRes() {
        return this.imageRes;
    }

    public final int getTitleRes() {
        return this.titleRes;
    }
}
