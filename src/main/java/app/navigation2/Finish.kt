package app.navigation2

import ru.terrakok.cicerone.commands.Command

/**
 * Command to close the whole current activity, handled by ScreenNavigator.
 */
internal class Finish : Command

/**
 * Command to close the whole current activity from any of its screens, also where Finish returns
 * from a pushed screen to the one under it (ScreenNavigator.finishGoesBack).
 */
internal class CloseActivity : Command
