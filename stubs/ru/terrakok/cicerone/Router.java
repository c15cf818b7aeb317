/*
 * Stand-in for the Cicerone 5 navigation library (ru.terrakok.cicerone), which no package registry
 * here serves: only the members this app calls, written from its callers.
 */
package ru.terrakok.cicerone;

/** The app navigates through CiceroneFragmentManager, so none of the router's commands is called. */
public class Router {
}
