/*
 * Shows a thank-you screen that hides the activity's description view and sets a toolbar with an
 * empty centered title and an inflated info layout for its right button. Both btnBackToApp and a
 * back press go through onBackPressed, which makes the activity's llPlaere panel visible before
 * BaseFragment's back handling.
 */
package quaririx.com.florence.ui.fragments

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import quaririx.com.florence.base.BaseFragment
import quaririx.com.florence.ui.activities.main.MainActivityViewModel
import quaririx.com.florenze.R

class ThankFragment : BaseFragment<MainActivityViewModel>() {

    override fun initialization(view: View, isFirstInit: Boolean) {
        initToolbar()
        getBaseActivity().findViewById<View>(R.id.clDescription).visibility = View.GONE
        // The button reuses onBackPressed, so the llPlaere restore happens on both exit paths.
        getView()!!.findViewById<Button>(quaririx.com.florence.R.id.btnBackToApp).setOnClickListener { onBackPressed() }
    }

    override fun layout(): Int = quaririx.com.florence.R.layout.fragment_thank

    override fun onBackPressed(): Boolean {
        // llPlaere is made visible before super so it is already shown whatever BaseFragment does
        // next.
        getBaseActivity().findViewById<ConstraintLayout>(R.id.llPlaere).visibility = View.VISIBLE
        return super.onBackPressed()
    }

    override fun provideViewModel(viewModelFactory: ViewModelProvider.Factory): MainActivityViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(MainActivityViewModel::class.java)
    }

    private fun initToolbar() {
        getToolbarSizeListener().hideEmptyToolbarSpace(false)
        getBaseActivity().actionBarView?.showActionBar(true)
        // The right button is hidden here even though a view is given to it below; this method
        // does not show it again.
        getBaseActivity().actionBarView?.showRightButton(false)
        getBaseActivity().actionBarView?.showCenterText(true)
        getBaseActivity().actionBarView?.showLeftButton(false)
        getBaseActivity().actionBarView?.setupCenterText("")
        // The info layout is inflated with no parent and handed to the action bar view.
        getBaseActivity().actionBarView?.setupRightButton(LayoutInflater.from(getBaseActivity()).inflate(quaririx.com.florence.R.layout.ab_right_info, null))
    }
}
