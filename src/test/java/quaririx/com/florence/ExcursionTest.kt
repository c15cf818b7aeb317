/*
 * Robolectric tests that start the app and open an excursion tile. They check the overview's
 * texts, the data saved to PaperIO, the buttons that depend on purchase flags and the intro
 * player's labels.
 */
package quaririx.com.florence

import android.view.View
import android.widget.SeekBar

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import quaririx.com.florence.Launcher.back
import quaririx.com.florence.Launcher.backgroundOf
import quaririx.com.florence.Launcher.openExcursion
import quaririx.com.florence.Launcher.shown
import quaririx.com.florence.Launcher.tap
import quaririx.com.florence.Launcher.text
import quaririx.com.florence.Launcher.top
import quaririx.com.florence.base.BaseActivity
import quaririx.com.florence.ui.fragments.AuthorFragment
import quaririx.com.florence.ui.fragments.BuyFragment
import quaririx.com.florence.ui.fragments.MainFragment
import quaririx.com.florence.ui.fragments.MapFragment
import quaririx.com.florence.utils.paper.PaperIO

/** Choosing an excursion, its overview, the intro audio and the author info. */
@RunWith(RobolectricTestRunner::class)
class ExcursionTest {

    @Test
    fun tileLoadsItsSightsAndOpensTheOverview() {
        val activity = Launcher.start()
        // Tile imageView2 selects excursion 2 and saves its five sights before the overview shows.
        activity.openExcursion(R.id.imageView2)

        assertEquals(2, PaperIO.getSelectedExcursion())
        val sights = PaperIO.getListData()
        assertEquals(5, sights.size)
        val pitti = sights[0]
        assertEquals("Палаццо Питти", pitti.name)
        assertEquals(43.7651, pitti.latitude, 1e-9)
        assertEquals(11.25, pitti.longitude, 1e-9)
        // rootName is the name MapFragment passes to listRaw; here audioLink holds the same name.
        assertEquals("exc2sound01", pitti.rootName)
        assertEquals("exc2sound01", pitti.audioLink)
        assertEquals("https://www.uffizi.it/palazzo-pitti", pitti.url)
        val boboli = sights[1]
        // Sights may lack the optional links: the second one has no audio, video or web link.
        assertNull(boboli.audioLink)
        assertNull(boboli.linkYoutube)
        assertNull(boboli.url)

        assertEquals("Секреты района Олтрарно", activity.text(R.id.tvHead))
        assertEquals("4 км", activity.text(R.id.tvDistance))
        assertEquals("38 объектов", activity.text(R.id.tvCountObjects))
        assertEquals(activity.getString(R.string.main_content2), activity.text(R.id.tvMain))
        assertEquals(R.drawable.exc2image_00, activity.backgroundOf(R.id.ivMain))
    }

    @Test
    fun overviewOfUnboughtExcursionOffersPurchase() {
        val activity = Launcher.start()
        activity.openExcursion(R.id.imageView1)

        assertEquals("Флоренция за 1 день:\nСамый популярный маршрут", activity.text(R.id.tvHead))
        assertEquals("60 объектов", activity.text(R.id.tvCountObjects))
        assertEquals("Флоренция", activity.text(R.id.tvTitle))
        // The unbought overview shows the back, info, buy and re-buy buttons.
        assertTrue(activity.shown(R.id.rlBack) && activity.shown(R.id.info))
        assertTrue(activity.shown(R.id.btnBuyMainfragment) && activity.shown(R.id.btnReBuy))

        activity.tap(R.id.btnBuyMainfragment)
        assertTrue(activity.top() is BuyFragment)
    }

    @Test
    fun overviewOfBoughtExcursionHidesPurchaseAndStarts() {
        // The flag is set before start, so the start screen already marks excursion 1 as bought
        // and its overview hides both purchase buttons.
        PaperIO.setIsBoughtExc1(true)
        val activity = Launcher.start()
        assertTrue(activity.shown(R.id.ivBuyFirst))
        assertFalse(activity.shown(R.id.ivBuySecond))
        activity.openExcursion(R.id.imageView1)

        assertFalse(activity.shown(R.id.btnBuyMainfragment) || activity.shown(R.id.btnReBuy))
        activity.tap(R.id.BtnStart)
        assertTrue(activity.top() is MapFragment)
    }

    @Test
    fun introAudioPlaysPausesAndIsReleasedOnLeaving() {
        val activity = Launcher.start()
        val player = (activity as BaseActivity<*>).audioPlayerImpl
        activity.openExcursion(R.id.imageView1)
        assertFalse(activity.shown(R.id.llPlaere))

        // btnAboutCity shows the player panel; before any play, the max label still reads 2:33.
        activity.tap(R.id.btnAboutCity)
        assertTrue(activity.shown(R.id.llPlaere))
        assertEquals("2:33", activity.text(R.id.tvMaxTime))

        activity.tap(R.id.btnPlay)
        assertTrue(player.isPlaying)
        assertEquals(R.drawable.ic_pause, activity.backgroundOf(R.id.btnPlay))
        // play rewrites the max label from the player's duration, so 00:03 means a sound of 3000
        // to 3999 ms here.
        assertEquals("00:03", activity.text(R.id.tvMaxTime))
        // After 1600 ms the runnable has run at 0, 500, 1000 and 1500 ms. At 1500 ms the whole
        // seconds are 1, so the label reads 00:01 and the bar is past 1000.
        Launcher.idleFor(1600)
        assertEquals("00:01", activity.text(R.id.tvCurrentTime))
        assertTrue(activity.findViewById<SeekBar>(R.id.timSeekbar).progress >= 1000)

        // Two more taps pause and then resume the same player, swapping the icon each time.
        activity.tap(R.id.btnPlay)
        assertFalse(player.isPlaying)
        assertEquals(R.drawable.ic_play, activity.backgroundOf(R.id.btnPlay))
        activity.tap(R.id.btnPlay)
        assertTrue(player.isPlaying)

        // A second tap on btnAboutCity hides the panel with GONE.
        activity.tap(R.id.btnAboutCity)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.llPlaere).visibility)

        // Back must release the player and reset the current-time label to 00:00.
        activity.back()
        assertTrue(player.isReleased())
        assertEquals("00:00", activity.text(R.id.tvCurrentTime))
    }

    @Test
    fun infoOpensAuthorAndBackReturnsToOverview() {
        val activity = Launcher.start()
        activity.openExcursion(R.id.imageView1)

        // info opens AuthorFragment over the overview, with its own title.
        activity.tap(R.id.info)
        assertTrue(activity.top() is AuthorFragment)
        assertEquals(activity.getString(R.string.author_info), activity.text(R.id.tvAuthor))
        assertEquals("Об авторе", activity.text(R.id.tvTitle))

        // rlBack closes it, and the overview's title comes back.
        activity.tap(R.id.rlBack)
        assertTrue(activity.top() is MainFragment)
        assertEquals("Флоренция", activity.text(R.id.tvTitle))
    }
}
