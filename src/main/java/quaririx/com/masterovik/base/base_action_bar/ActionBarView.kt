/*
 * The three parts are looked up inside this view on each access. The setup methods place a
 * caller's view into the left or right slot.
 */
package quaririx.com.masterovik.base.base_action_bar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import quaririx.com.florence.R

/**
 * The action bar of the activity's layout. A hidden bar keeps its space until
 * BaseActivity.hideEmptyToolbarSpace(true) takes it away.
 */
class ActionBarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), ActionBarContract {

    /**
     * These are getters, not stored fields, so each lookup happens only when the part is used.
     */
    private val left get() = findViewById<FrameLayout>(R.id.flLeft)
    private val right get() = findViewById<FrameLayout>(R.id.flRight)
    private val title get() = findViewById<TextView>(R.id.tvTitle)

    override fun showActionBar(show: Boolean) {
        // INVISIBLE, not GONE, so the bar's height stays in the layout.
        visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun showLeftButton(show: Boolean) {
        left.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showCenterText(show: Boolean) {
        title.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showRightButton(show: Boolean) {
        right.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun setupLeftButton(view: View) {
        setButton(left, view)
    }

    override fun setupCenterText(text: String) {
        title.text = text
    }

    override fun setupRightButton(view: View) {
        setButton(right, view)
    }

    private fun setButton(place: FrameLayout, view: View) {
        // Clearing the slot first means each setup replaces the previous button instead of
        // stacking on it; the new view fills the slot's height.
        place.removeAllViews()
        place.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
