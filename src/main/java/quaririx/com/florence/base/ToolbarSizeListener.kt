/*
 * Implemented by BaseActivity; BaseFragment.initBackToolbar calls it with false.
 */
package quaririx.com.florence.base

/**
 * Lets a screen take away the space of a hidden action bar, or keep it.
 */
interface ToolbarSizeListener {
    fun hideEmptyToolbarSpace(hide: Boolean)
}
