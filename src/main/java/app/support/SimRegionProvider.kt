/*
 * Serves as the initializer behind RegionDetector's lazy fields, so each kind's work runs once per
 * detector; the result is typed Any and callers cast it.
 */
package app.support

import android.content.Context
import android.telephony.TelephonyManager

import java.util.ArrayList


/** Provides device's suggested country and a list of available countries. */
class SimRegionProvider(val owner: RegionDetector, val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        // Kinds other than 0 build one RegionPhoneCode per supported region, in the set's
        // iteration order.
        return when (kind) {
            0 -> {
                val detector = owner
                val telephonyManager = detector.context.getSystemService(Context.TELEPHONY_SERVICE)
                    as TelephonyManager
                val registeredRegionCodes = detector.supportedRegions.value
                var simRegionCode = telephonyManager.simCountryIso?.uppercase()
                // The SIM country is used only if the supported set contains it, then the network
                // country; e.g. SIM "fr" becomes "FR", and when neither is supported the result is
                // "US".
                if (simRegionCode == null || !registeredRegionCodes.contains(simRegionCode)) {
                    val networkRegionCode = telephonyManager.networkCountryIso?.uppercase()
                    simRegionCode = if (networkRegionCode != null
                        && registeredRegionCodes.contains(networkRegionCode)
                    ) {
                        networkRegionCode
                    } else {
                        "US"
                    }
                }
                RegionPhoneCode(simRegionCode!!)
            }
            else -> ArrayList(owner.supportedRegions.value.map { RegionPhoneCode(it) })
        }
    }
}
