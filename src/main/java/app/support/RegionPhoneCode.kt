/*
 * Wraps a region code with its flag id, calling code, "+"-prefixed dial prefix and localized
 * country name. The flag id is fixed at construction from the shared CountryFlagMap, which is
 * created on first use. The calling code and name are computed on each read. Names live in
 * CountryFlagMap.sharedCache and hold only for CountryFlagMap.currentLocale.
 */
package app.support

import app.format2.Formatter
import app.photo.CountryFlagMap
import app.presentation2.ErrorHandler
import app.util4.CollectionUtils

import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger
import com.google.i18n.phonenumbers.PhoneNumberUtil
import app.support.IntKey as PhoneMetadata

class RegionPhoneCode(@JvmField val region: String) {

    @JvmField val phoneMetadata: PhoneMetadata
    val callingCode: Int
        get() {
            val numberUtil = OptionalMapper.metadataStore()
            val validRegionCode = numberUtil.supportedRegions.contains(region)
            if (!validRegionCode) {
                Logger.getLogger(PhoneNumberUtil::class.java.name).log(
                    Level.WARNING, "Invalid or missing region code ($region) provided."
                )
                // Unsupported regions give 0 after the warning, and dialPrefix is then built from
                // 0.
                return 0
            }
            return numberUtil.getCountryCodeForRegion(region)
        }

    init {
        CountryFlagMap.instance = CollectionUtils.orCreate(CountryFlagMap.instance, ErrorHandler(8)) as CountryFlagMap
        // The cast to Int throws when flagIds has no entry for the region, so only regions with a
        // flag can be constructed.
        val id = CountryFlagMap.instance.flagIds[region] as Int
        phoneMetadata = PhoneMetadata(id)
    }

    val dialPrefix: String get() = Formatter.format(callingCode, "+")

    /** The dial prefix as a shown value, as the phone screen's country code button takes it. */
    fun dialCode(): app.values.NonBlankText = app.values.NonBlankText(dialPrefix)

    val displayName: String
        get() {
            CountryFlagMap.instance = CollectionUtils.orCreate(CountryFlagMap.instance, ErrorHandler(8)) as CountryFlagMap
            // E.g. with an English default locale "DE" is cached as "Germany"; after a switch to
            // German the cache is emptied and "Deutschland" is stored.
            val locale = Locale.getDefault()
            val names = CountryFlagMap.sharedCache
            var displayCountry: String?
            if (locale != CountryFlagMap.currentLocale) {
                // Locale changed: cached names are no longer valid
                CountryFlagMap.currentLocale = locale
                names.clear()
                displayCountry = Locale("", region).getDisplayCountry(locale)
                names.put(region, displayCountry)
            } else {
                displayCountry = names.get(region) as String?
                if (displayCountry == null) {
                    displayCountry = Locale("", region).getDisplayCountry(locale)
                    names.put(region, displayCountry)
                }
            }
            return displayCountry!!
        }

    override fun toString(): String {
        return "AndroidPhoneCode(region='$region')"
    }
}
