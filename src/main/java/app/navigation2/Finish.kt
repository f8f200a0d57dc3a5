package app.navigation2

import ru.terrakok.cicerone.commands.Command

/**
 * Command to close the whole current activity, handled by ScreenNavigator.
 */
internal class Finish : Command
