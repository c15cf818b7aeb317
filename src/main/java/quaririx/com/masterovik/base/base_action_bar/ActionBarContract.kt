/*
 * Show calls toggle a part's visibility and setup calls fill it; ActionBarView implements both.
 */
package quaririx.com.masterovik.base.base_action_bar

import android.view.View

/**
 * The activity's own action bar: a left button, a centre title and a right button.
 */
interface ActionBarContract {
    fun showActionBar(show: Boolean)
    fun showLeftButton(show: Boolean)
    fun showCenterText(show: Boolean)
    fun showRightButton(show: Boolean)
    fun setupLeftButton(view: View)
    fun setupCenterText(text: String)
    fun setupRightButton(view: View)
}
