// Stand-in for Cicerone 3.x's ru.terrakok.cicerone.android.SupportAppNavigator (library not served
// here; the served 7.x has another API): carries out the router's commands in one FragmentActivity.
// A screen key that createIntent turns into an Intent starts that activity; any other key becomes
// the fragment that createFragment gives, shown in the container view, with the key as the name
// of its back-stack entry so that BackTo can find it again.
package ru.terrakok.cicerone.android;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public abstract class SupportAppNavigator implements Navigator {
    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final int containerId;
    /** Names of the fragment back-stack entries, oldest first. */
    private final List<String> screens = new ArrayList<>();

    public SupportAppNavigator(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        this.containerId = containerId;
    }

    /** The fragment for a screen key, or null when the key names no fragment. */
    protected abstract Fragment createFragment(String screenKey, Object data);

    /** The activity intent for a screen key, or null when the key names no activity. */
    protected abstract Intent createIntent(Context context, String screenKey, Object data);

    /** Called before each fragment transaction, e.g. to set its animations. */
    protected void setupFragmentTransaction(Command command, Fragment currentFragment,
                                            Fragment nextFragment, FragmentTransaction fragmentTransaction) {
    }

    @Override
    public void applyCommands(Command[] commands) {
        // Earlier commits have to land first, so that the back stack read here is the real one.
        fragmentManager.executePendingTransactions();
        screens.clear();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            screens.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
        for (Command command : commands) {
            applyCommand(command);
        }
    }

    protected void applyCommand(Command command) {
        if (command instanceof Forward) {
            forward((Forward) command);
        } else if (command instanceof Replace) {
            replace((Replace) command);
        } else if (command instanceof BackTo) {
            backTo((BackTo) command);
        } else if (command instanceof Back) {
            back();
        }
    }

    private void forward(Forward command) {
        String key = command.getScreenKey();
        Intent intent = createIntent(activity, key, command.getTransitionData());
        if (intent != null) {
            activity.startActivity(intent);
            return;
        }
        Fragment fragment = requireFragment(key, command.getTransitionData());
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction);
        transaction.replace(containerId, fragment).addToBackStack(key).commit();
        screens.add(key);
    }

    private void replace(Replace command) {
        String key = command.getScreenKey();
        Intent intent = createIntent(activity, key, command.getTransitionData());
        if (intent != null) {
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        Fragment fragment = requireFragment(key, command.getTransitionData());
        if (!screens.isEmpty()) {
            // The current screen is a back-stack entry: drop it and push the new one in its place.
            fragmentManager.popBackStack();
            screens.remove(screens.size() - 1);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction);
            transaction.replace(containerId, fragment).addToBackStack(key).commit();
            screens.add(key);
        } else {
            // The root screen is replaced without a back-stack entry.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction);
            transaction.replace(containerId, fragment).commit();
        }
    }

    private void backTo(BackTo command) {
        String key = command.getScreenKey();
        int index = key == null ? -1 : screens.lastIndexOf(key);
        if (index < 0) {
            // No key, or a screen that is not on the stack: back to the root screen.
            if (!screens.isEmpty()) {
                fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                screens.clear();
            }
        } else {
            fragmentManager.popBackStack(key, 0);
            screens.subList(index + 1, screens.size()).clear();
        }
    }

    private void back() {
        if (!screens.isEmpty()) {
            fragmentManager.popBackStack();
            screens.remove(screens.size() - 1);
        } else {
            activity.finish();
        }
    }

    private Fragment requireFragment(String key, Object data) {
        Fragment fragment = createFragment(key, data);
        if (fragment == null) {
            throw new IllegalArgumentException("No activity or fragment for screen key " + key);
        }
        return fragment;
    }
}
