/*
 * Static setter that writes the NavigatorHolder into GroupCreateActivity's navigatorHolder field,
 * with plain assignment and no checks.
 */
package app.ui.groupcreate;

import com.obvolia.android.ui.group.create.view.GroupCreateActivity;

import dagger.MembersInjector;

import ru.terrakok.cicerone.NavigatorHolder;

public abstract class GroupCreateActivityInjector implements MembersInjector {
    public static void inject(GroupCreateActivity activity, NavigatorHolder holder) {
        activity.navigatorHolder = holder;
    }
}
