/*
 * Shows a rate-the-app screen over the main activity. While it is open it hides the activity's
 * description view, llPlaere panel and buy button, and shows a toolbar with only an empty centered
 * title. The right button, when a network is connected, saves the voted flag through PaperIO and
 * opens the app's store page for a result with request code 100. onActivityResult answers that
 * code by popping the back stack and adding a MapFragment. The left button swaps to
 * CommentFragment, while "not now" and back both make llPlaere visible again before the base back
 * handling runs.
 */
package quaririx.com.florence.ui.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import quaririx.com.florence.base.BaseFragment
import quaririx.com.florence.ui.activities.main.MainActivityViewModel
import quaririx.com.florence.utils.isNetworkConnected
import quaririx.com.florence.utils.paper.PaperIO
import quaririx.com.florenze.R

class SelectStarsFragment : BaseFragment<MainActivityViewModel>() {

    override fun initialization(view: View, isFirstInit: Boolean) {
        // Of the three activity views hidden here, only llPlaere is shown again by this fragment,
        // in the tvNotNow listener and in onBackPressed; the description view and buy button stay
        // hidden.
        getBaseActivity().findViewById<View>(R.id.clDescription).visibility = View.GONE
        getBaseActivity().findViewById<ConstraintLayout>(R.id.llPlaere).visibility = View.GONE
        getBaseActivity().findViewById<Button>(R.id.btnBuyMain).visibility = View.GONE
        initToolbar()
        getView()!!.findViewById<Button>(quaririx.com.florence.R.id.btnLeft).setOnClickListener {
            fragmentManager.replaceFragment(CommentFragment())
        }
        getView()!!.findViewById<Button>(quaririx.com.florence.R.id.btnRight).setOnClickListener {

            if (isNetworkConnected(getBaseContext())) {
                // The voted flag is saved before any store intent is tried, so it stays set
                // whichever intent, if any, starts.
                PaperIO.setIsVoted(true)

                val appPackageName = requireActivity().packageName

                try {
                    // The market: scheme is tried first; if no app handles it,
                    // ActivityNotFoundException falls back to the web URL for the same package
                    // name. Both use request code 100, which onActivityResult matches.
                    startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")), 100)
                } catch (anfe: ActivityNotFoundException) {
                    startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")), 100)
                }
            } else {
                // With no connection nothing is saved and no intent starts; only a long toast is
                // shown.
                Toast.makeText(getBaseContext(),"Нет интернета.",Toast.LENGTH_LONG).show()

            }

        }
        // Sets llPlaere visible and then calls onBackPressed, which sets it visible again before
        // delegating to BaseFragment.
        getView()!!.findViewById<TextView>(quaririx.com.florence.R.id.tvNotNow).setOnClickListener { getBaseActivity().findViewById<ConstraintLayout>(R.id.llPlaere).visibility = View.VISIBLE
            onBackPressed() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 is checked, not resultCode, so any return from the store leads to
        // the map. The top back-stack entry is popped first, then a MapFragment created with true
        // is added.
        if (requestCode == 100) {
            requireActivity().supportFragmentManager.popBackStack()
            fragmentManager.addFragment(MapFragment.newInstance(true))
        }
    }

    override fun layout(): Int {
        return quaririx.com.florence.R.layout.fragment_select_stars
    }

    override fun onBackPressed(): Boolean {
        // llPlaere was hidden in initialization, so it is restored before BaseFragment handles
        // back; the return value is whatever super returns.
        getBaseActivity().findViewById<ConstraintLayout>(R.id.llPlaere).visibility = View.VISIBLE
        return super.onBackPressed()
    }

    override fun provideViewModel(viewModelFactory: ViewModelProvider.Factory): MainActivityViewModel {
        // The ViewModel is scoped to this fragment and built with the factory supplied by
        // BaseFragment.
        return ViewModelProviders.of(this, viewModelFactory).get(MainActivityViewModel::class.java)
    }

    private fun initToolbar() {

        // The toolbar is shown with centered text only, set empty, and no left or right button.
        getToolbarSizeListener().hideEmptyToolbarSpace(false)
        getBaseActivity().actionBarView?.showActionBar(true)
        getBaseActivity().actionBarView?.showRightButton(false)
        getBaseActivity().actionBarView?.showCenterText(true)
        getBaseActivity().actionBarView?.showLeftButton(false)
        getBaseActivity().actionBarView?.setupCenterText("")
    }

}
