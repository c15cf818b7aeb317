/*
 * Shows one of two external booking pages in an AdvancedWebView, chosen by an integer passed
 * through newInstance under EXTRA_CLICK, where 1 is tours and 2 is hotels. The same value picks
 * the toolbar title. initialization reads the argument, blocks touches on the whole window, shows
 * the clProgressLoad overlay, sets up the web view and loads the URL. onPageFinished and
 * onPageError lift the block and hide the overlay, and onDestroyView also clears the block. The
 * other listener callbacks do nothing.
 */
package quaririx.com.florence.ui.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import im.delight.android.webview.AdvancedWebView
import quaririx.com.florence.R
import quaririx.com.florence.base.BaseFragment
import quaririx.com.florence.ui.activities.main.MainActivityViewModel

/**
 * Bundle key under which newInstance stores the page choice and initialization reads it back.
 */
const val EXTRA_CLICK = "EXTRA_CLICK"

/*
* Класс экрана WebViewFragment
*
* */
class WebViewFragment : BaseFragment<MainActivityViewModel>(), AdvancedWebView.Listener {

    companion object {
        @JvmStatic
        fun newInstance(extraClick: Int) = WebViewFragment().apply {
            arguments = Bundle().apply {
                putInt(EXTRA_CLICK, extraClick) // 1 - Экскурсии 2 - Отели
            }
        }
    }

    /**
     * Stays null if the fragment has no arguments, in which case no URL is loaded and no title is
     * set.
     */
    private var extraClick : Int? = null

    override fun initialization(view: View, isFirstInit: Boolean) {

        arguments?.let {
            // getInt gives 0 when the key is missing from a non-null bundle, and 0 matches neither
            // branch below, so nothing is loaded.
            extraClick = it.getInt(EXTRA_CLICK)
        }

        // The whole window ignores touches while loading. onPageFinished, onPageError and leaving
        // this screen clear this flag.
        this.activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )

        // The overlay stays visible until onPageFinished or onPageError hides it.
        getView()!!.findViewById<ConstraintLayout>(R.id.clProgressLoad).visibility = View.VISIBLE

        // Must run after extraClick is read, because initToolbar picks the title from it.
        initToolbar()

        // Registers this fragment as the listener, so the page callbacks below are called on it.
        getView()!!.findViewById<AdvancedWebView>(R.id.webView).setListener(this.activity, this)
        // Multiple windows and automatic window opening are allowed, so page scripts may open
        // popups.
        getView()!!.findViewById<AdvancedWebView>(R.id.webView).settings.setSupportMultipleWindows(true)
        getView()!!.findViewById<AdvancedWebView>(R.id.webView).settings.javaScriptEnabled = true
        getView()!!.findViewById<AdvancedWebView>(R.id.webView).setDesktopMode(false);
        getView()!!.findViewById<AdvancedWebView>(R.id.webView).settings.javaScriptCanOpenWindowsAutomatically = true

        // 1 and 2 each load their own fixed URL; any other value loads nothing.
        if (extraClick == 1) {
            //Экскурсии
            getView()!!.findViewById<AdvancedWebView>(R.id.webView).loadUrl("https://www.getyourguide.com/florence-l32/?partner_id=YOUR_PARTNER_ID&utm_medium=online_publisher&utm_source=sample_publisher&placement=%22other%22&cmp=sample_app_flrc_gp")
        } else if (extraClick == 2) {
            //Отели
            getView()!!.findViewById<AdvancedWebView>(R.id.webView).loadUrl("https://www.booking.com/city/it/florence.ru.html?aid=YOUR_AFFILIATE_ID&no_rooms=1&group_adults=2&label=sample_app_flrc_gp")
        }

        // rlBack is looked up in the activity, not this fragment's layout, and clicking it runs
        // BaseFragment's onBackPressed.
        getBaseActivity().findViewById<View>(R.id.rlBack).setOnClickListener { onBackPressed() }
    }

//    Инициализируем ToolBar
    private fun initToolbar() {

        getToolbarSizeListener().hideEmptyToolbarSpace(false)
        getBaseActivity().actionBarView?.showActionBar(true)
        getBaseActivity().actionBarView?.showRightButton(false)
        getBaseActivity().actionBarView?.showCenterText(true)
        getBaseActivity().actionBarView?.showLeftButton(true)
        // The left button gets the ab_back layout, inflated without a parent.
        getBaseActivity().actionBarView?.setupLeftButton(
            LayoutInflater.from(getBaseActivity()).inflate(R.layout.ab_back, null)
        )

        // The title uses the same 1 and 2 mapping as the URL; for other values no title is set
        // here.
        if (extraClick == 1) {
            //Экскурсии
            getBaseActivity().actionBarView?.setupCenterText("Билеты/туры")
        } else if (extraClick == 2) {
            //Отели
            getBaseActivity().actionBarView?.setupCenterText("Отели")
        }
    }

    override fun layout(): Int = R.layout.fragment_web_view

    override fun provideViewModel(viewModelFactory: ViewModelProvider.Factory): MainActivityViewModel {
        return ViewModelProviders.of(this, viewModelFactory).get(MainActivityViewModel::class.java)
    }

    override fun onDownloadRequested(
        url: String?,
        suggestedFilename: String?,
        mimeType: String?,
        contentLength: Long,
        contentDisposition: String?,
        userAgent: String?
    ) {

    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {

    }

    override fun onPageFinished(url: String?) {
        // The touch block is cleared before and outside the try, so the window becomes touchable
        // even if hiding the overlay throws.
        this.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        try {
            // view is null once the fragment's view is gone, and the safe calls then skip hiding
            // the overlay.
            view?.findViewById<ConstraintLayout>(R.id.clProgressLoad)?.visibility = View.GONE
        } catch (e: NullPointerException) {
//            Какой-то баг
        }
    }

    override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
        // Shows the WebView's error description as a short toast, then unblocks the window and
        // hides the overlay as onPageFinished does.
        Toast.makeText(getBaseContext(), description, Toast.LENGTH_SHORT).show()
        this.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        try {
            view?.findViewById<ConstraintLayout>(R.id.clProgressLoad)?.visibility = View.GONE
        } catch (e: NullPointerException) {
//            Какой-то баг
        }
    }

    override fun onExternalPageRequest(url: String?) {

    }

    override fun onDestroyView() {
        // Clears the flag when the view is destroyed, so leaving before either page callback
        // arrives does not keep the activity's window untouchable.
        this.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        super.onDestroyView()
    }

}
