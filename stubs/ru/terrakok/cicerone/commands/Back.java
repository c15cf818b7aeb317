/*
 * Stand-in for the Cicerone 5 navigation library (ru.terrakok.cicerone), which no package registry
 * here serves: only the members this app calls, written from its callers.
 */
package ru.terrakok.cicerone.commands;

/** Closes the current screen. */
public class Back implements Command {
}
