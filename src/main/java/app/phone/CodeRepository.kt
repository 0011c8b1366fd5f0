/*
 * Converts phone numbers between text and MultiTypeHolder values and hands them to the platform's
 * dialer and messaging apps. parsePhoneNumber sanitizes a string, parses it with libphonenumber,
 * settles on one region code for its calling code and pairs a RegionPhoneCode with the national
 * digits. RegionPhoneCode objects come from the RegionDetector's shared cache, so repeated parses
 * for one region reuse one instance. callNumber and sendSms go the other way: they ask the holder
 * for its international form and build an intent only when that is non-null.
 */
package app.phone

import android.content.Context
import android.content.Intent
import android.net.Uri
import compat.ColorResolver
import app.logging.Logger
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber as ParsedPhoneNumber
import com.google.i18n.phonenumbers.PhoneNumberUtil as PhoneNumberParser
import com.google.i18n.phonenumbers.NumberParseException as PhoneParseException
import app.support.OptionalMapper
import app.support.RegionDetector
import app.support.RegionPhoneCode
import app.switchmap.MultiTypeHolder
import app.util.StringUtils
import app.util4.CollectionUtils
import app.intents.IntentLauncher
import version.LogLevel
import java.util.logging.Level

class CodeRepository(val context: RegionDetector) {
    val log: Logger = Logger.forClass(CodeRepository::class.java)

    fun getCountries(): List<RegionPhoneCode> {
        @Suppress("UNCHECKED_CAST")
        return this.context.regions.value as List<RegionPhoneCode>
    }

    fun parsePhoneNumber(internationalNumber: String?): MultiTypeHolder? {
        if (internationalNumber == null) return null

        val cleanNumber: String = CollectionUtils.sanitize(internationalNumber) ?: return null

        val mapper: PhoneNumberParser = OptionalMapper.metadataStore()

        val parsedNumber: ParsedPhoneNumber = try {
            // With a null default region, libphonenumber accepts only numbers written in
            // international form with a leading plus; a national-format number throws and ends in
            // null here.
            mapper.parse(cleanNumber, null)
        } catch (ex: PhoneParseException) {
            this.context.logger.log(LogLevel.DEBUG, ex, "Number parse exception: " + cleanNumber)
            null
        } ?: return null

        val countryCode: Int = parsedNumber.countryCode
        // An unknown calling code yields an empty list, which takeIf turns into null so the else
        // branch logs it.
        val regions: List<String?>? = mapper.getRegionCodesForCountryCode(countryCode).takeIf { it.isNotEmpty() }
        val regionCode: String?
        if (regions != null) {
            // A calling code owned by one region, as 49 is by DE, needs no further check.
            regionCode = if (regions.size == 1) {
                regions[0]
            } else {
                // The library picks the region whose metadata the national number matches; null
                // when none does.
                mapper.getRegionCodeForNumber(parsedNumber)
            }
        } else {
            java.util.logging.Logger.getLogger(PhoneNumberParser::class.java.name).log(
                Level.INFO,
                StringUtils.surround(countryCode, "Missing/invalid country_code (", ")")
            )
            regionCode = null
        }

        if (regionCode != null) {
            val sb: StringBuilder = StringBuilder()

            // nationalNumber is a long and drops leading zeros, so numbers the library flags as
            // keeping them get the zeros back in front.
            if (parsedNumber.isItalianLeadingZero) {
                val count: Int = parsedNumber.numberOfLeadingZeros
                // The nested choice equals "0".repeat(count): 0 gives nothing, 1 gives "0", 2
                // gives "00". For example, national number 612345678 with one zero becomes
                // "0612345678".
                sb.append(if (count != 1) if (count != 0) "0".repeat(count) else "" else "0")
            }

            sb.append(parsedNumber.nationalNumber)

            val populatedString: String = sb.toString()

            val cache: MutableMap<String, RegionPhoneCode> =
                this.context.cache

            val regionObj: RegionPhoneCode
            // Looking up by region code first makes every holder for one region share the cached
            // RegionPhoneCode; a miss creates and stores a new one.
            val item: RegionPhoneCode? = cache.get(regionCode)

            if (item === null) {
                val obj: RegionPhoneCode = RegionPhoneCode(regionCode)
                regionObj = obj
                cache.put(regionCode, regionObj)
            } else {
                regionObj = item
            }

            return MultiTypeHolder(this.context, regionObj, populatedString)
        } else {
            return null
        }
    }


    fun getDefaultCountry(): RegionPhoneCode {
        // A null value, or one of another type, throws here rather than returning.
        return this.context.simRegion.value as RegionPhoneCode
    }

    fun callNumber(phone: MultiTypeHolder) {
        val intlNumber: String? = phone.parseNumber()

        if (intlNumber != null) {
            this.dial(intlNumber)
        } else {
            log.warn("International number is null for the phone: " + phone)
        }
    }

    fun dial(intlNumber: String) {
        val context: Context = this.context.context
        // Zero is PackageManager.PERMISSION_GRANTED. With the call permission, ACTION_CALL dials
        // at once; without it, ACTION_VIEW opens the number in the dialer for the user.
        val permissionIsGranted = ColorResolver.checkPermission(context, "android.permission.CALL_PHONE") == 0
        val intent =
            Intent(if (permissionIsGranted) "android.intent.action.CALL" else "android.intent.action.VIEW")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = Uri.parse("tel:$intlNumber")
        IntentLauncher.launch(context, intent, 2131886187)
    }

    fun sendSms(phone: MultiTypeHolder) {
        val intlNumber: String? = phone.parseNumber()

        if (intlNumber != null) {
            val intent: Intent = Intent("android.intent.action.VIEW")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.data = Uri.fromParts("sms", intlNumber, null as String?)

            IntentLauncher.launch(this.context.context, intent, 2131886188)
        } else {
            log.warn("International number is null for the phone: " + phone)
        }
    }

    fun createPhoneNumber(phoneCode: RegionPhoneCode?, digits: String?): MultiTypeHolder? {
        // Sanitizing serves only as a check: the holder gets the digits exactly as passed, not the
        // sanitized form.
        if (phoneCode == null || digits == null || CollectionUtils.sanitize(digits) == null) {
            return null
        }

        return MultiTypeHolder(this.context, phoneCode, digits)
    }
}
