// Stand-in for Cicerone 3.x's ru.terrakok.cicerone.commands.Command (library not served here; the
// served 7.x has another API): one navigation step that a router hands to the navigator.
package ru.terrakok.cicerone.commands;

public interface Command {
}
