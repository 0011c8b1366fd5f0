/*
 * Sends analytics events to Facebook, Firebase and AppsFlyer, picking the targets by event type.
 * logEvent sends type 1 to all three and type 2 to Firebase only. logFirebaseEvent and the
 * companion helpers turn the parameter maps into bundles whose keys have no spaces. The Facebook
 * logger is fixed when the object is built, and the AppsFlyer path also depends on the shared
 * appsFlyerEnabled flag.
 */
package app.support

import android.content.Context
import android.os.Bundle
import app.logging.Logger
import app.provider.AnalyticsProvider as EventProvider
import app.util.StringUtils as StringChecks
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsLogger(val context: Context) : EventProvider {
    companion object{
        @JvmField
        var appsFlyerEnabled:Boolean = false
        @JvmField
        val logger = Logger.forClass(AnalyticsLogger::class.java)
        /**
         * Copies the map with spaces in keys turned into underscores, so "item id" becomes
         * "item_id". If two keys end up equal, the one visited later wins, and a null map gives an
         * empty map.
         */
        fun sanitizeKeys(params: Map<String?,Any?>?):HashMap<String?,Any?>{
            return HashMap<String?, Any?>().apply {
                params?.forEach { this[it.key?.replace(" ","_")] = it.value }
            }
        }

        /**
         * String values must be String or null, and double values must be non-null Doubles; any
         * other value makes the cast throw.
         */
        fun toBundle(stringParams:Map<String?,Any?>?, doubleParams:Map<String?,Any?>?):Bundle{
            return Bundle().apply {
                stringParams?.forEach { putString(it.key, it.value as String?) }
                doubleParams?.forEach { putDouble(it.key, it.value as Double) }
            }
        }
    }


    /**
     * Null when the Facebook SDK was not yet initialized as this logger was built, and it stays
     * null afterwards, so Facebook events are skipped.
     */
    val customBridge: AppEventsLogger? = if(FacebookSdk.isInitialized()) AppEventsLogger.newLogger(context) else null
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun logEvent(
        which: Int,
        name: String,
        extraStringParams: Map<String?, Any?>,
        extraDoubleParams: Map<String?, Any?>,
        valueValue: Double?,
        currency: String?
    ) {
        logger.log("Log event with type '${if(which == 1) "BUSINESS" else if(which == 2) "UX" else "null" }' and name '$name'")
        if (which == 1) {
            customBridge?.let {
                val bundle = toBundle(extraStringParams, extraDoubleParams)
                val recorder = it
                when {
                    valueValue != null -> {
                        if(StringChecks.hasText(currency)) bundle.putString("fb_currency",currency)
                        recorder.logEvent(name,valueValue,bundle)
                    }
                    else -> recorder.logEvent(name,bundle)
                }
            }
            logFirebaseEvent(name,extraStringParams,extraDoubleParams,valueValue,currency)

            if(appsFlyerEnabled && !EventProvider.excludedEvents.contains(name)) {
                // In this copy, a double parameter overwrites a string parameter that has the same
                // key.
                val clone = HashMap(extraStringParams)
                extraDoubleParams.forEach { (key, value) -> clone[key] = value }
                valueValue?.let {
                    clone["af_price"] = it
                    if(StringChecks.hasText(currency)) clone["af_currency"] = currency
                }
                AppsFlyerLib.getInstance().logEvent(context, name, clone)
            }
        }else if(which == 2) {
            logFirebaseEvent(name,extraStringParams,extraDoubleParams,valueValue,currency)
        }
    }

    fun logFirebaseEvent(
        name: String?,
        extraStringParams: Map<String?, Any?>,
        extraDoubleParams: Map<String?, Any?>,
        valueValue: Double?,
        currency: String?) {
        val firebaseName = name?.replace(" ","_")
        val firebaseBundle = toBundle(sanitizeKeys(extraStringParams), sanitizeKeys(extraDoubleParams)).also {
            // Value and currency are added only when a value exists, so a currency given without a
            // value is dropped.
            valueValue?.let { value ->
                it.putDouble(FirebaseAnalytics.Param.VALUE,value)
                if (StringChecks.hasText(currency)) it.putString(FirebaseAnalytics.Param.CURRENCY, currency)
            }
        }
        firebaseName?.let { firebaseAnalytics.logEvent(it,firebaseBundle) }
    }
}
