/*
 * Stand-in for the Cicerone 5 navigation library (ru.terrakok.cicerone), which no package registry
 * here serves: only the members this app calls, written from its callers.
 */
package ru.terrakok.cicerone.android.support;

import androidx.fragment.app.Fragment;

import ru.terrakok.cicerone.Screen;

/** A screen shown as a fragment. */
public abstract class SupportAppScreen extends Screen {
    /**
     * Abstract here; Cicerone's returns null and adds getActivityIntent.
     */
    public abstract Fragment getFragment();
}
