// Stand-in for Cicerone 3.x's ru.terrakok.cicerone.commands.BackTo (library not served here):
// goes back to the screen named by the key; a null key goes back to the root screen.
package ru.terrakok.cicerone.commands;

public class BackTo implements Command {
    private final String screenKey;

    public BackTo(String screenKey) {
        this.screenKey = screenKey;
    }

    public String getScreenKey() {
        return screenKey;
    }
}
