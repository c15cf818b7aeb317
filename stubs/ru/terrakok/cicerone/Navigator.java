/*
 * Stand-in for the Cicerone 5 navigation library (ru.terrakok.cicerone), which no package registry
 * here serves: only the members this app calls, written from its callers.
 */
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/** Carries out navigation commands in order. */
public interface Navigator {
    void applyCommands(Command[] commands);
}
