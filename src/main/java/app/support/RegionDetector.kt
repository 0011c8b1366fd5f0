/*
 * Lazily builds RegionPhoneCode values through SimRegionProvider: kind 0 gives the device's
 * region, kind 1 one per supported region code.
 */
package app.support

import android.content.Context

import app.logging.Logger

import java.util.LinkedHashMap

class RegionDetector(val context: Context) {
    val logger = Logger.create(RegionDetector::class.java)

    val supportedRegions: Lazy<Set<String>> = lazy(LazySupplier.allowedSetProvider)

    val simRegion = lazy(SimRegionProvider(this, 0))
    val cache = LinkedHashMap<String, RegionPhoneCode>()
    val regions = lazy(SimRegionProvider(this, 1))
}
