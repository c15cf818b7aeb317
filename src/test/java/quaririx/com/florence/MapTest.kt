/*
 * Tests the first excursion's map and what follows a sound. openMap goes from the launcher to the
 * excursion overview and through BtnStart to the map. openRatingPrompt also plays the first sight
 * and lets 3.5 s pass, so that sound ends and the rating prompt opens. Every test starts through
 * Launcher.start, which sets the 3000 ms media info again, and the first test then swaps in a
 * provider that also records each data source. PaperIO is read as the store of the map's sound
 * paths and of whether a vote was made.
 */
package quaririx.com.florence

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.ListView

import androidx.fragment.app.FragmentActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

import quaririx.com.florence.Launcher.back
import quaririx.com.florence.Launcher.openExcursion
import quaririx.com.florence.Launcher.shown
import quaririx.com.florence.Launcher.tap
import quaririx.com.florence.Launcher.text
import quaririx.com.florence.Launcher.top
import quaririx.com.florence.base.BaseActivity
import quaririx.com.florence.ui.fragments.BuyFragment
import quaririx.com.florence.ui.fragments.CommentFragment
import quaririx.com.florence.ui.fragments.MainFragment
import quaririx.com.florence.ui.fragments.MapFragment
import quaririx.com.florence.ui.fragments.SelectStarsFragment
import quaririx.com.florence.ui.fragments.ThankFragment
import quaririx.com.florence.utils.paper.PaperIO

/** The excursion's map of sights, the rating prompt after a sound, the comment and the thanks. */
@RunWith(RobolectricTestRunner::class)
class MapTest {

    private fun openMap(): FragmentActivity {
        val activity = Launcher.start()
        activity.openExcursion(R.id.imageView1)
        activity.tap(R.id.BtnStart)
        assertTrue(activity.top() is MapFragment)
        return activity
    }

    private fun FragmentActivity.playSight(position: Int) {
        val sights = findViewById<ListView>(R.id.lvSights)
        // performItemClick runs the list's item click listener as a tap would, with position
        // passed as both position and id.
        sights.performItemClick(sights.getChildAt(position), position, position.toLong())
    }

    /** Opens the map, plays the first sight to its end and waits for the rating prompt. */
    private fun openRatingPrompt(): FragmentActivity {
        val activity = openMap()
        activity.playSight(0)
        // 3500 ms covers the 3000 ms every sound lasts under Launcher's provider, so the
        // completion has fired by the check below.
        Launcher.idleFor(3500)
        assertTrue(activity.top() is SelectStarsFragment)
        return activity
    }

    @Test
    fun mapListsSightsAndPlaysTheTappedOnesSound() {
        val activity = openMap()
        val played = mutableListOf<DataSource>()
        // Set after openMap, so it records only the sounds played from here on, and still reports
        // 3000 ms for each.
        ShadowMediaPlayer.setMediaInfoProvider { played.add(it); ShadowMediaPlayer.MediaInfo(3000, 0) }
        // The progress dialog is expected up right after the map opens and closed once the six
        // sound paths have arrived.
        assertTrue(ShadowDialog.getLatestDialog() is ProgressDialog)
        Launcher.waitFor("the map data") { PaperIO.getListSoundPath().size == 6 }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("exc1sound04", PaperIO.getListSoundPath()[3])

        val sights = activity.findViewById<ListView>(R.id.lvSights)
        assertEquals(6, sights.adapter.count)
        // Index 3 is the fourth sight, matching exc1sound04 at index 3 of the sound paths, so
        // playSight(3) below must play that raw resource.
        assertEquals("Площадь Синьории", sights.adapter.getItem(3))
        assertTrue(activity.shown(R.id.btnBuyMain))

        activity.playSight(3)
        assertTrue(activity.shown(R.id.clDescription) && activity.shown(R.id.llPlaere))
        assertEquals("Площадь Синьории", activity.text(R.id.tvDescriptionName))
        assertTrue((activity as BaseActivity<*>).audioPlayerImpl.isPlaying)
        // The player is given the sound as an android.resource URI built from the package name and
        // the raw resource id.
        assertEquals(DataSource.toDataSource("android.resource://quaririx.com.florence/" + R.raw.exc1sound04), played.last())

        activity.tap(R.id.btnBuyMain)
        assertTrue(activity.top() is BuyFragment)
        // Back from BuyFragment returns to the map; a second back reaches the overview, where the
        // description and buy button are gone.
        activity.back()
        assertTrue(activity.top() is MapFragment)
        activity.back()
        assertTrue(activity.top() is MainFragment)
        assertFalse(activity.shown(R.id.clDescription) || activity.shown(R.id.btnBuyMain))
    }

    @Test
    fun ratingOnlineOpensTheStoreAndItsReturnLeadsToTheMap() {
        val activity = openRatingPrompt()
        // While the rating prompt is up, the map's description, player bar and buy button are all
        // hidden.
        assertFalse(activity.shown(R.id.clDescription) || activity.shown(R.id.llPlaere) || activity.shown(R.id.btnBuyMain))

        activity.tap(R.id.btnRight)
        // The vote is recorded as soon as the store is opened, before any result comes back.
        assertTrue(PaperIO.isVoted())
        val store = shadowOf(activity).nextStartedActivityForResult
        assertEquals("market://details?id=quaririx.com.florence", store.intent.dataString)

        // Even a cancelled result from the store leads back to the map, which is waited for.
        shadowOf(activity).receiveResult(store.intent, Activity.RESULT_CANCELED, null)
        Launcher.waitFor("the map") { activity.top() is MapFragment }

        // With the vote recorded, the end of a second sound leaves the map in place instead of
        // opening the prompt again.
        activity.playSight(1)
        Launcher.idleFor(3500)
        assertTrue(activity.top() is MapFragment)
    }

    @Test
    fun ratingOfflineIsRefusedAndNotNowGoesBackToTheMap() {
        val activity = openRatingPrompt()
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the rate button only shows a toast and records no vote.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        activity.tap(R.id.btnRight)
        assertEquals("Нет интернета.", ShadowToast.getTextOfLatestToast())
        assertFalse(PaperIO.isVoted())

        // Not now returns to the map with the player bar still shown.
        activity.tap(R.id.tvNotNow)
        assertTrue(activity.top() is MapFragment)
        assertTrue(activity.shown(R.id.llPlaere))
    }

    @Test
    fun commentIsHandedOnThenThanksLeadBackToTheMap() {
        val activity = openRatingPrompt()
        activity.tap(R.id.btnLeft)
        assertTrue(activity.top() is CommentFragment)

        // An empty comment is refused with a toast and the comment screen stays.
        activity.tap(R.id.btnSend)
        assertEquals("Напишите отзыв", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.top() is CommentFragment)

        activity.findViewById<EditText>(R.id.etComment).setText("Прекрасный маршрут")
        activity.tap(R.id.btnSend)
        // The comment leaves through a chooser whose wrapped intent carries the text as
        // EXTRA_TEXT, and the thanks screen follows.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Прекрасный маршрут", send.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(activity.top() is ThankFragment)

        // Leaving the thanks also returns to the map with the player bar shown.
        activity.tap(R.id.btnBackToApp)
        assertTrue(activity.top() is MapFragment)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llPlaere).visibility)
    }
}
