// Stand-in for Cicerone 3.x's ru.terrakok.cicerone.Navigator (library not served here): what
// carries out a router's commands, one batch per router call.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

public interface Navigator {
    void applyCommands(Command[] commands);
}
