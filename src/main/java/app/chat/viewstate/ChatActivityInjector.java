/*
 * Gives a chat activity its navigator holder and shortcut manager by writing its fields directly,
 * one static setter each. The setters are independent and can run in any order.
 */
package app.chat.viewstate;

import app.di2.ShortcutsManager;

import com.obvolia.android.ui.chat.view.ChatActivity;

import dagger.MembersInjector;

import ru.terrakok.cicerone.NavigatorHolder;

public abstract class ChatActivityInjector implements MembersInjector {
  public static void setNavigatorHolder(ChatActivity chatActivity,
      NavigatorHolder navigatorHolder) {
    chatActivity.navigatorHolder = navigatorHolder;
  }

  public static void setShortcutBuilder(ChatActivity chatActivity, ShortcutsManager shortcutBuilder) {
    chatActivity.shortcutBuilder = shortcutBuilder;
  }
}
