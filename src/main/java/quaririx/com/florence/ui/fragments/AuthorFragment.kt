package quaririx.com.florence.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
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
        initToolbar()
        baseActivity.findViewById<View>(R.id.rlBack).setOnClickListener { onBackPressed() }
    }

    override fun provideViewModel(viewModelFactory: ViewModelProvider.Factory): MainActivityViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(MainActivityViewModel::class.java)
    }

    private fun initToolbar() {
        toolbarSizeListener.hideEmptyToolbarSpace(false)
        baseActivity.actionBarView?.showActionBar(true)
        baseActivity.actionBarView?.showRightButton(false)
        baseActivity.actionBarView?.showCenterText(true)
        baseActivity.actionBarView?.showLeftButton(true)
        baseActivity.actionBarView?.setupCenterText("Об авторе")
        baseActivity.actionBarView?.setupLeftButton(LayoutInflater.from(baseActivity).inflate(R.layout.ab_back, null))
    }

    companion object {
        /**
         * As BuyFragment.newInstance: the screen it was opened from, under keyFragment.
         */
        @JvmStatic
        fun newInstance(keyFragment: String, fragment: Int): AuthorFragment {
            val authorFragment = AuthorFragment()
            authorFragment.arguments = Bundle().apply { putInt(keyFragment, fragment) }
            return authorFragment
        }
    }
}
