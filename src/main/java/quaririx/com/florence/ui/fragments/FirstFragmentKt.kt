@file:JvmName("FirstFragmentKt")

package quaririx.com.florence.ui.fragments

/**
 * Excursion numbers passed to loadList. They form the "exc" part of sound names.
 */
const val EXCURSION_1 = 1
const val EXCURSION_2 = 2
