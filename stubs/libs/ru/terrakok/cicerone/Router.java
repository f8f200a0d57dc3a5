// Stand-in for Cicerone 3.x's ru.terrakok.cicerone.Router (library not served here): the screen-key
// calls the app's presenters make, each sent to the navigator as one command.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

public class Router extends BaseRouter {

    public void navigateTo(String screenKey) {
        navigateTo(screenKey, null);
    }

    public void navigateTo(String screenKey, Object data) {
        executeCommands(new Forward(screenKey, data));
    }

    public void replaceScreen(String screenKey, Object data) {
        executeCommands(new Replace(screenKey, data));
    }

    public void backTo(String screenKey) {
        executeCommands(new BackTo(screenKey));
    }

    public void exit() {
        executeCommands(new Back());
    }

    /**
     * Closes the screen like exit(). Nothing in the app registers for results, so the result has
     * no receiver.
     */
    public void exitWithResult(int resultCode, Object result) {
        exit();
    }
}
