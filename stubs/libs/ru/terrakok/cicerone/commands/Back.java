// Stand-in for Cicerone 3.x's ru.terrakok.cicerone.commands.Back (library not served here):
// closes the current screen; on the last screen the activity finishes.
package ru.terrakok.cicerone.commands;

public class Back implements Command {
}
