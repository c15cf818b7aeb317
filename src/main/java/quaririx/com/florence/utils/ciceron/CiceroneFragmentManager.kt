/*
 * Each method wraps the fragment in a FragmentScreen and hands one or two commands to the
 * navigator in a single call.
 */
package quaririx.com.florence.utils.ciceron

import androidx.fragment.app.Fragment

import ru.terrakok.cicerone.android.support.SupportAppNavigator
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

/**
 * Opens the app's screens through the activity's navigator.
 */
class CiceroneFragmentManager(private val navigator: SupportAppNavigator) {

    /** Opens fragment on top of the current screen. */
    fun addFragment(fragment: Fragment) = apply(Forward(FragmentScreen(fragment)))

    /** Puts fragment in place of the current screen. */
    fun replaceFragment(fragment: Fragment) = apply(Replace(FragmentScreen(fragment)))

    /** Closes every screen and makes fragment the root. */
    fun newRootFragment(fragment: Fragment) = apply(BackTo(null), Replace(FragmentScreen(fragment)))

    /** Closes the current screen; on the root, the activity. */
    fun back() = apply(Back())

    /**
     * All commands go to the navigator in one call, in the order given; newRootFragment relies on
     * BackTo running before Replace.
     */
    private fun apply(vararg commands: Command) = navigator.applyCommands(arrayOf(*commands))

    /**
     * The screen returns the very instance it was given rather than making a new one.
     */
    private class FragmentScreen(private val fragment: Fragment) : SupportAppScreen() {
        override fun getFragment(): Fragment = fragment

        // The key is the class name, so two open screens of the same class share a key.
        override fun getScreenKey(): String = fragment.javaClass.name
    }
}
