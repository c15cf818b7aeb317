@file:JvmName("WebViewFragmentKt")

package quaririx.com.florence.ui.fragments

/**
 * Bundle key for the page selector passed to WebViewFragment.newInstance.
 */
const val EXTRA_CLICK = "EXTRA_CLICK"
