/*
 * Stand-in for the Cicerone 5 navigation library (ru.terrakok.cicerone), which no package registry
 * here serves: only the members this app calls, written from its callers.
 */
package ru.terrakok.cicerone;

/** The app hands its navigator straight to CiceroneFragmentManager, so nothing is set here. */
public class NavigatorHolder {
}
