/*
 * Checks the first screen and the back key from it and from the excursion overview. The first test
 * also draws the whole window into target/first-screen.png, which needs native graphics mode so
 * that drawing yields real pixels. The second test reaches the overview twice, by the back key and
 * by the screen's rlBack view, and both must return to the first screen without finishing the
 * activity.
 */
package quaririx.com.florence

import android.graphics.Bitmap
import android.graphics.Canvas

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

import java.io.File

import quaririx.com.florence.Launcher.back
import quaririx.com.florence.Launcher.shown
import quaririx.com.florence.Launcher.tap
import quaririx.com.florence.Launcher.top
import quaririx.com.florence.ui.fragments.FirstFragment
import quaririx.com.florence.ui.fragments.MainFragment

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    /** Also the README's start command: it writes target/first-screen.png. */
    @Test
    fun launcherShowsFirstScreenAndBackClosesTheApp() {
        val activity = Launcher.start()
        assertTrue(activity.top() is FirstFragment)
        for (tile in listOf(R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.ivTickets, R.id.ivHotels)) {
            assertTrue(activity.shown(tile))
        }
        assertFalse(activity.shown(R.id.ivBuyFirst) || activity.shown(R.id.ivBuySecond))

        val root = activity.window.decorView
        // createBitmap throws if the decor view's width or height is zero, so the window must
        // already be laid out.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        // PNG is lossless, so the quality of 100 is ignored; the path is relative to the test
        // run's working directory.
        File("target/first-screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }

        activity.back()
        // Back on the first screen finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backFromSecondScreenReturnsToFirst() {
        val activity = Launcher.start()
        activity.tap(R.id.imageView1)
        Launcher.waitFor("the excursion overview") { activity.top() is MainFragment }

        activity.back()
        Launcher.waitFor("the first screen") { activity.top() is FirstFragment }
        assertFalse(activity.isFinishing)

        activity.tap(R.id.imageView2)
        Launcher.waitFor("the excursion overview") { activity.top() is MainFragment }
        activity.tap(R.id.rlBack)
        Launcher.waitFor("the first screen") { activity.top() is FirstFragment }
        assertFalse(activity.isFinishing)
    }
}
