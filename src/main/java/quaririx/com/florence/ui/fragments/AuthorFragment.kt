/*
 * A static screen: its layout carries the text, and initialization only sets the back toolbar's
 * title.
 */
package quaririx.com.florence.ui.fragments

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import quaririx.com.florence.R
import quaririx.com.florence.base.BaseFragment
import quaririx.com.florence.ui.activities.main.MainActivityViewModel

/**
 * About the guide's authors, with a back button.
 */
class AuthorFragment : BaseFragment<MainActivityViewModel>() {

    override fun layout(): Int = R.layout.fragment_author

    override fun initialization(view: View, isFirstInit: Boolean) {
        initBackToolbar("Об авторе")
    }

    /**
     * ViewModelProviders.of(this) keys the view model to this fragment, so it gets its own
     * MainActivityViewModel, not the activity's.
     */
    override fun provideViewModel(viewModelFactory: ViewModelProvider.Factory): MainActivityViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(MainActivityViewModel::class.java)
    }

    companion object {
        /**
         * As BuyFragment.newInstance: the screen it was opened from, under keyFragment.
         */
        @JvmStatic
        fun newInstance(keyFragment: String, fragment: Int): AuthorFragment {
            val authorFragment = AuthorFragment()
            // The code is kept in the arguments bundle, so it survives the fragment being
            // recreated from saved state.
            authorFragment.arguments = Bundle().apply { putInt(keyFragment, fragment) }
            return authorFragment
        }
    }
}
