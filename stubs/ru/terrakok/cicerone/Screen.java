/*
 * Stand-in for the Cicerone 5 navigation library (ru.terrakok.cicerone), which no package registry
 * here serves: only the members this app calls, written from its callers.
 */
package ru.terrakok.cicerone;

/** A destination; its key names it on the back stack. */
public abstract class Screen {
    public String getScreenKey() {
        // Nested classes get a $ in this key; Cicerone's default key is the canonical name.
        return getClass().getName();
    }
}
