/*
 * Reports whether the device has a connected active network and its kind, as one of three int
 * codes. Both public functions look up the active network afresh on each call, so nothing is
 * cached between calls.
 */
package app.util2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * Connectivity of the active network, read from ConnectivityManager.
 */
object NetworkUtils {

    private const val NETWORK_TYPE_NONE = 0
    private const val NETWORK_TYPE_MOBILE = 1
    private const val NETWORK_TYPE_WIFI = 10

    @Suppress("DEPRECATION")
    private fun activeNetwork(context: Context): NetworkInfo? {
        // The safe cast and the null-safe call give null when the service cannot be obtained,
        // which counts as offline.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo
    }

    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean = activeNetwork(context)?.isConnected == true

    /**
     * NETWORK_TYPE_WIFI (10) on Wi-Fi, NETWORK_TYPE_MOBILE on any other connected network,
     * NETWORK_TYPE_NONE when offline.
     */
    @Suppress("DEPRECATION")
    fun getNetworkType(context: Context): Int {
        val info = activeNetwork(context)
        // A missing active network and one that is not yet connected both give NETWORK_TYPE_NONE.
        if (info == null || !info.isConnected) {
            return NETWORK_TYPE_NONE
        }
        // Only Wi-Fi is told apart, so Ethernet or a VPN as the active network gives
        // NETWORK_TYPE_MOBILE.
        return if (info.type == ConnectivityManager.TYPE_WIFI) NETWORK_TYPE_WIFI else NETWORK_TYPE_MOBILE
    }
}
