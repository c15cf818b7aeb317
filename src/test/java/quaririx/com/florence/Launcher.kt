/*
 * Drives the app under Robolectric: start builds whichever activity the manifest marks as
 * launcher, tap and back act and then idle the main looper so the work they queued has run, and
 * the other extensions read the current fragment and views. waitFor polls for up to ten seconds,
 * idling the main looper before each check, for results that other threads post. start also makes
 * Robolectric report 3000 ms for every sound, so it must run before any sound is played.
 */
package quaririx.com.florence

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

import java.time.Duration

import quaririx.com.florence.ui.fragments.MainFragment

/**
 * Starts the app as the launcher does and waits for the work it hands to other threads.
 */
object Launcher {

    fun start(): FragmentActivity {
        // Robolectric plays no audio: each sound lasts 3 s
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // The !! fails at once if no activity of this package answers the launcher intent.
        val name = context.packageManager.resolveActivity(launch, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(name) as Class<out Activity>
        // setup() takes the activity from create through visible, so the first fragment is already
        // in place when start returns.
        return Robolectric.buildActivity(activityClass, launch).setup().get() as FragmentActivity
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Checked after the condition, so a condition met on the last poll still passes.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(5)
        }
    }

    /** Taps an excursion tile of the first screen and waits for its overview. */
    fun FragmentActivity.openExcursion(tile: Int) {
        tap(tile)
        waitFor("the excursion overview") { top() is MainFragment }
    }

    fun FragmentActivity.top(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

    fun FragmentActivity.tap(id: Int) {
        // performClick gives false when no click listener is set; the message then names the view
        // by its resource entry.
        check(findViewById<View>(id).performClick()) { "nothing listens to ${resources.getResourceEntryName(id)}" }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun FragmentActivity.back() {
        onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A view not in the hierarchy gives null here, so it counts as not shown.
     */
    fun FragmentActivity.shown(id: Int): Boolean = findViewById<View>(id)?.visibility == View.VISIBLE

    fun FragmentActivity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** The drawable resource that a view's background was made from. */
    fun FragmentActivity.backgroundOf(id: Int): Int =
        shadowOf(findViewById<View>(id).background).createdFromResId

    /**
     * Moves the main looper's clock on by millis and runs what falls due in that time, such as a
     * sound's completion.
     */
    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
