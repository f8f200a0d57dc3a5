/*
 * Navigation command that carries an email address, subject and body for ScreenNavigator to send.
 */
package app.navigation2

import ru.terrakok.cicerone.commands.Command

internal class EmailIntent(val email: String, val subject: String, val body: String) : Command
