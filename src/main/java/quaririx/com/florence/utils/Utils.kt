/*
 * listRaw looks the name up by reflection on R.raw, so an unknown name throws
 * NoSuchFieldException; getInt(null) reads the static field.
 */
package quaririx.com.florence.utils

import android.content.Context
import android.net.ConnectivityManager

import quaririx.com.florence.R

/**
 * The id of the sound in res/raw that is named name, e.g. "exc1sound07".
 */
fun listRaw(name: String): Int = R.raw::class.java.getField(name).getInt(null)

/**
 * Whether the device has a connected network.
 */
fun isNetworkConnected(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network the info is null, which counts as not connected.
    return connectivityManager.activeNetworkInfo?.isConnected == true
}
