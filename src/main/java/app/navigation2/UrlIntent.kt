package app.navigation2

import ru.terrakok.cicerone.commands.Command

/**
 * Command to open url in a Custom Tab, handled by ScreenNavigator.
 */
internal class UrlIntent(val url: String) : Command
