/*
 * Tests the tickets and hotels tiles, which open a partner page only when InternetCheck reaches
 * its host. Each test gets a ServerSocket on a free local port and points InternetCheck at it
 * through two system properties, so a reachable host is that listening port and an unreachable one
 * is the same port once closed. @After closes the socket and clears both properties, so no test
 * leaves them set for the next. No page is fetched: the tests read the URL the shadow WebView was
 * asked to load and call its WebViewClient callbacks by hand.
 */
package quaririx.com.florence

import android.view.View
import android.view.WindowManager
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity

import java.net.ServerSocket

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import quaririx.com.florence.Launcher.back
import quaririx.com.florence.Launcher.shown
import quaririx.com.florence.Launcher.tap
import quaririx.com.florence.Launcher.text
import quaririx.com.florence.Launcher.top
import quaririx.com.florence.ui.activities.main.InternetCheck
import quaririx.com.florence.ui.fragments.FirstFragment
import quaririx.com.florence.ui.fragments.WebViewFragment

/** Tickets and hotels: partner pages when InternetCheck reaches its host, a toast when not. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    /**
     * Port 0 lets the system choose a free port, read back through localPort; the socket listens
     * from construction, so connections succeed without accept being called.
     */
    private val host = ServerSocket(0)

    @After
    fun closeHost() {
        host.close()
        System.clearProperty(InternetCheck.HOST_SETTING)
        System.clearProperty(InternetCheck.PORT_SETTING)
    }

    private fun checkAgainst(port: Int) {
        System.setProperty(InternetCheck.HOST_SETTING, "127.0.0.1")
        System.setProperty(InternetCheck.PORT_SETTING, port.toString())
    }

    /** Opens the partner page of tile while InternetCheck reaches its host. */
    private fun openPage(tile: Int): FragmentActivity {
        checkAgainst(host.localPort)
        val activity = Launcher.start()
        activity.tap(tile)
        // Waited for, since the page opens only after the check has answered.
        Launcher.waitFor("the partner page") { activity.top() is WebViewFragment }
        return activity
    }

    @Test
    fun ticketsPageLoadsBehindProgressUntilFinished() {
        val activity = openPage(R.id.ivTickets)

        val webView = activity.findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("https://www.getyourguide.com/florence-l32/"))
        assertEquals("Билеты/туры", activity.text(R.id.tvTitle))
        assertTrue(activity.shown(R.id.clProgressLoad))

        // Called by hand because Robolectric's WebView loads nothing and fires no page callbacks.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        assertFalse(activity.shown(R.id.clProgressLoad))

        activity.tap(R.id.rlBack)
        assertTrue(activity.top() is FirstFragment)
    }

    @Test
    fun hotelsPageErrorIsShownAndHidesProgress() {
        val activity = openPage(R.id.ivHotels)

        val webView = activity.findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(webView).lastLoadedUrl.startsWith("https://www.booking.com/city/it/florence.ru.html"))
        assertEquals("Отели", activity.text(R.id.tvTitle))

        @Suppress("DEPRECATION")
        shadowOf(webView).webViewClient.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "https://www.booking.com/")
        assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.clProgressLoad).visibility)
    }

    @Test
    fun backWhileLoadingGivesTouchesBack() {
        val activity = openPage(R.id.ivTickets)
        // Infix and binds tighter than !=, so this tests the FLAG_NOT_TOUCHABLE bit, which is set
        // while the page loads.
        val notTouchable = { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE != 0 }
        assertTrue(notTouchable())

        activity.back()
        assertTrue(activity.top() is FirstFragment)
        assertFalse(notTouchable())
    }

    @Test
    fun offlineShowsToastAndStays() {
        // The port is read before closing, so it names a port nothing listens on; closing again in
        // @After has no effect.
        val closedPort = host.localPort
        host.close()
        checkAgainst(closedPort)
        val activity = Launcher.start()
        activity.tap(R.id.ivTickets)
        Launcher.waitFor("the offline toast") { ShadowToast.getTextOfLatestToast() == "Нет интернета" }
        assertTrue(activity.top() is FirstFragment)
    }
}
