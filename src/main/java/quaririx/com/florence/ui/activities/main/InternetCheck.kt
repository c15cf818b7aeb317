/*
 * Each instance answers once. Constructing it starts the check at once on a new thread, and the
 * single onResult call is its only output.
 */
package quaririx.com.florence.ui.activities.main

import android.os.Handler
import android.os.Looper

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Tells whether the internet can be reached: off the main thread it opens a connection to the
 * check host, then hands the answer to onResult on the main thread. The host and port are the
 * settings florence.internet.host and florence.internet.port (system properties).
 */
class InternetCheck(private val onResult: (Boolean) -> Unit) {

    init {
        Thread {
            val online = try {
                // use closes the socket whether connect succeeds or throws. A connect not done
                // within 1500 ms throws SocketTimeoutException, which is an IOException, so it
                // counts as offline.
                Socket().use { it.connect(InetSocketAddress(host(), port()), TIMEOUT_MS) }
                true
            } catch (e: IOException) {
                false
            }
            // Posting to the main looper lets onResult touch views.
            Handler(Looper.getMainLooper()).post { onResult(online) }
        }.start()
    }

    companion object {
        const val HOST_SETTING = "florence.internet.host"
        const val PORT_SETTING = "florence.internet.port"
        private const val TIMEOUT_MS = 1500

        private fun host(): String = System.getProperty(HOST_SETTING, "play.google.com")!!
        private fun port(): Int = System.getProperty(PORT_SETTING, "443")!!.toInt()
    }
}
