// Stand-in for play-services-measurement's network monitor (measurement internals, not served): whether the device can reach the network.
package M3

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkState(private val context: Context) {
    fun U0(): Boolean {
        val manager = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
