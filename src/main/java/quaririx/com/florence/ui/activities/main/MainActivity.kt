/*
 * Hosts every screen of the app. The base class drives it: it asks for the layout, then for the
 * view model through the graph's factory, and then calls initialization.
 */
package quaririx.com.florence.ui.activities.main

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import quaririx.com.florence.R
import quaririx.com.florence.base.BaseActivity
import quaririx.com.florence.ui.fragments.FirstFragment

/**
 * The one activity: its layout holds the action bar, the screens' container and the panels that
 * the screens share (sight description, player, buy button).
 */
class MainActivity : BaseActivity<MainActivityViewModel>() {

    override fun layout(): Int = R.layout.activity_main

    override fun provideViewModel(viewModelFactory: ViewModelProvider.Factory): MainActivityViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(MainActivityViewModel::class.java)
    }

    override fun initialization(isFirstInit: Boolean) {
        // Only the first initialization installs FirstFragment as the root; later calls set no new
        // root.
        if (isFirstInit) {
            fragmentManager.newRootFragment(FirstFragment())
        }
    }
}
