/*
 * Gathers static helpers in a companion object: trip fare pricing from a tariff and route legs, ML
 * model config parsing and model-file refresh, stack-trace-to-feature attribution for the Facebook
 * SDK, Rect and Size geometry, parent-activity intent lookup, and lazy lookup of a shared loader
 * thread's class loader. calculateFare prices the legs and then calls checkFareConditions for the
 * snapshot's flag. centerFitRect builds on fitSizeToAspect, and projectRegion builds on toSize.
 * Both parent-intent methods resolve names through getParentActivityName. Mutable shared state
 * sits only in the companion fields: the cached class loader and thread, and the lazily filled
 * featurePrefixes map.
 */
package app.util6

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.os.Looper
import android.os.RemoteException
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.widget.Toast
import app.cards.model.CardSnapshot
import app.filter.PredicateFactory
import app.messages.CalculationMode
import app.messages.EstimationLeg
import app.messages.FixedPriceFareDescription
import app.messages.LegPricingMode
import app.messages.Tariff
import app.messages.Taximeter
import app.payment3.Currency2
import app.payment3.Money
import app.payment3.RouteLeg
import app.payment3.RouteMessage as Route
import app.trip.OrderTotals
import app.util4.CollectionUtils
import app.util4.MoneyUtils
import com.google.android.gms.maps.model.LatLng
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.ml.Utils as MlUtils
import com.facebook.appevents.internal.FileDownloadTask
import dns.url.SlaveRuleLoader
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.parcel.Preconditions
import com.facebook.FacebookSdk
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentData
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.Optional
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Subclasses supply only applyStyle and applyTypeface; every other member is a static helper in
 * the companion and needs no instance.
 */
abstract class PriceFormatter {

    abstract fun applyStyle(resId: Int)
    abstract fun applyTypeface(tf: Typeface?, inverseNight: Boolean)

    companion object {

        // Cached result of getDynamiteClassLoader. While it is null the method repeats its lookup
        // on every call, so a null result is retried rather than remembered.
        @JvmField
        var dynamiteClassLoader: ClassLoader? = null

        // Thread found or started by getDynamiteClassLoader; once it is non-null, the thread-group
        // scan is skipped on later calls.
        @JvmField
        var dynamiteLoaderThread: Thread? = null

        @JvmField
        var cameraUpdateFactory: ICameraUpdateFactoryDelegate? = null

        // Gate for recordFeaturesFromException; while false, that method returns without doing
        // anything.
        @JvmField
        var debugLogging = false

        // Facebook's feature prefixes by feature (FeatureManager keeps its own copy private)
        private val featurePrefixes: MutableMap<FeatureManager.Feature, Array<String>> = HashMap()

        // Returns null when data is null or when use_case, asset_uri, version_id or thresholds is
        // missing or of the wrong type, because the getters throw and the outer catch swallows the
        // exception. Only rules_uri is optional and falls back to null.
        @JvmStatic
        fun parseModelConfig(data: JSONObject?): ModelManager.TaskHandler? {
            var handler: ModelManager.TaskHandler? = null
            if (data != null) {
                try {
                    val useCase = data.getString("use_case")
                    val assetUri = data.getString("asset_uri")
                    val rulesUri = data.optString("rules_uri", null)
                    val versionId = data.getInt("version_id")
                    val modelManager = ModelManager
                    // A missing thresholds key throws here, so the whole config yields null rather
                    // than a handler without thresholds.
                    val jsonArray = data.getJSONArray("thresholds")
                    var thresholdArr: FloatArray? = null
                    // Thresholds are parsed only when isObjectCrashing is false for both the class and the
                    // manager. Otherwise the handler is built with null thresholds.
                    if (!CrashShieldHandler.isObjectCrashing(ModelManager::class.java)) {
                        try {
                            if (!CrashShieldHandler.isObjectCrashing(modelManager) && jsonArray != null) {
                                try {
                                    // The array has one slot per entry, in order. An entry that
                                    // getString cannot read stays 0f, while text that is not a
                                    // number throws NumberFormatException, which falls through to
                                    // the Throwable handler below and drops the whole array.
                                    val values = FloatArray(jsonArray.length())
                                    for (index in 0 until jsonArray.length()) {
                                        try {
                                            values[index] = jsonArray.getString(index).toFloat()
                                        } catch (e: JSONException) {
                                            // entries that cannot be read stay 0
                                        }
                                    }
                                    thresholdArr = values
                                } catch (e: Throwable) {
                                    // Any other failure while parsing is reported to the crash
                                    // shield against the manager object, and the handler is still
                                    // built, with null thresholds.
                                    CrashShieldHandler.handleThrowable(e, modelManager)
                                    thresholdArr = null
                                }
                            }
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, ModelManager::class.java)
                            thresholdArr = null
                        }
                    }
                    // Built only after every required field has been read, so a handler is never
                    // returned with partial identity fields.
                    handler = ModelManager.TaskHandler(useCase, assetUri, rulesUri, versionId, thresholdArr)
                } catch (unused: Exception) {
                }
            }
            return handler
        }

        // Prices a route under one tariff. Legs without a fixed price are merged into one
        // synthetic Route and metered once, so the included distance, included time, flag-down and
        // minimum apply to their sum and not to each leg. Returns empty when the route, its leg
        // list or the list's contents are missing. Otherwise returns a CardSnapshot with the
        // total, the route, the condition flag and one EstimationLeg per route leg.
        @JvmStatic
        fun calculateFare(
            tariff: Tariff,
            route: Route?
        ): Optional<CardSnapshot> {
            // Every amount built here, including the metered total, uses this currency.
            val currency = Currency2.USD

            if (route == null || route.routeLegs == null) {
                return Optional.empty()
            }
            if (CollectionUtils.isNotEmpty(null as Collection<*>?)) {
                route.routeLegs!!.size
                throw NullPointerException()
            }

            val routeLegs = route.routeLegs
            val len = routeLegs?.size ?: 0
            if (len == 0) {
                return Optional.empty()
            }
            // Running total: fixed leg prices are added as the loop goes, and the metered amount
            // is added once after the loop.
            var legCost = Money(0L, currency)
            // Stays null when every leg carries a fixed price, in which case the metering block is
            // skipped and the total is just the fixed prices.
            var allLegs: Route? = null
            var hasFixedPrice = false
            val fareEstimates: MutableList<EstimationLeg> = ArrayList()
            for (legIdx in 0 until len) {
                if (CollectionUtils.isNotEmpty(null as Collection<*>?)) {
                    throw NullPointerException()
                }

                val description = Optional.empty<FixedPriceFareDescription>()
                var price = Money(0L, currency)
                // A leg with a fixed-price description adds that price straight to the total. If
                // it is the first leg, hasFixedPrice later removes the flag-down charge.
                if (description.isPresent) {
                    price = description.get().fixedPrice!!
                    legCost = MoneyUtils.addMoney(legCost, price)
                    if (legIdx == 0) {
                        hasFixedPrice = true
                    }
                } else {
                    // legs without a fixed price are summed up and charged by the taximeter
                    if (allLegs == null) {
                        allLegs = Route()
                    }
                    // Each element is cast to RouteLeg, so the list must hold RouteLeg instances.
                    // Distances and durations of all metered legs add up, for example 3000 m plus
                    // 4500 m gives 7500 m.
                    allLegs.distance = allLegs.distance + (routeLegs!![legIdx] as RouteLeg).distance
                    allLegs.duration = allLegs.duration + (routeLegs[legIdx] as RouteLeg).duration
                }

                // Estimation legs keep the route order. A metered leg's cost stays zero here
                // because its share is known only as part of the combined metered amount.
                val estimationLeg = EstimationLeg()
                estimationLeg.isFixedCost = description.isPresent
                estimationLeg.cost = price
                estimationLeg.fixedPriceFare = description.orElse(null)
                fareEstimates.add(estimationLeg)
            }

            if (allLegs != null) {
                val durationMs: Long = allLegs.duration
                val distanceMeters: Long = allLegs.distance

                // A missing mode counts as TIME_AND_MILEAGE. For the mode with ordinal 1, the
                // duration is split 20/80 between the second and third Taximeter arguments: 600000
                // ms gives 120000 and 480000. Other modes pass 0 and the full duration.
                val taximeter = if ((tariff.taximeterMode ?: LegPricingMode.TIME_AND_MILEAGE).ordinal != 1) {
                    Taximeter(
                        tariff.speedLimit,
                        0L,
                        durationMs,
                        distanceMeters.toDouble()
                    )
                } else {
                    val duration = durationMs.toDouble()
                    Taximeter(
                        tariff.speedLimit,
                        (0.2 * duration).toLong(),
                        (duration * 0.8).toLong(),
                        distanceMeters.toDouble()
                    )
                }

                // Both speed limits are dereferenced with !!, so a null limit throws
                // NullPointerException before the comparison, and a mismatch throws
                // IllegalStateException.
                if (tariff.speedLimit!!.toFloat() != taximeter.speedLimit!!.toFloat()) {
                    throw IllegalStateException("Tariff does not match taximeter setting. Tariff=$tariff Taximeter=$taximeter")
                }

                var minimum = tariff.minimumAmount
                var includedMeters = tariff.distanceIncluded
                var includedTime = tariff.timeIncluded
                // The flag-down is left out when the first leg already carried a fixed price.
                var fixed = if (hasFixedPrice) 0L else tariff.flagDownAmount!!
                val special = tariff.specialTripPrice
                // A special trip price replaces the flag-down and both included allowances, and it
                // removes the minimum by setting it to 0.
                if (special != null) {
                    fixed = special.specialCost
                    includedMeters = special.includedDistance
                    includedTime = special.includedTime
                    minimum = 0L
                }

                val mileage: Double
                val time: Long
                val taximeterMode = tariff.taximeterMode ?: LegPricingMode.TIME_AND_MILEAGE
                // Ordinals 0 and 2 charge all mileage and all time. Ordinal 1 charges only speed
                // mileage and idle time. Any further mode throws. These ordinals must stay in step
                // with the ordinal check used to build the taximeter above.
                if (taximeterMode.ordinal != 0) {
                    if (taximeterMode.ordinal != 1) {
                        if (taximeterMode.ordinal == 2) {
                            mileage = taximeter.speedMileage + taximeter.idleMileage
                            time = taximeter.speedTime + taximeter.idleTime
                        } else {
                            throw IllegalStateException("Unsupported taximeter mode=$taximeterMode")
                        }
                    } else {
                        mileage = taximeter.speedMileage
                        time = taximeter.idleTime
                    }
                } else {
                    mileage = taximeter.speedMileage + taximeter.idleMileage
                    time = taximeter.speedTime + taximeter.idleTime
                }

                // Included meters come off first, the result is clamped at zero and then turned
                // into kilometres: 12500 m with 2000 m included gives 10.5 km, and 1500 m with
                // 2000 m included gives 0.
                val speedMileageKm: Double = max(0.0, (mileage - includedMeters) / 1000.0)

                // The included time comes off in milliseconds and is clamped at zero, so a short
                // trip charges no time.
                val chargedTimeMs = max(0L, time - includedTime).toDouble()
                val hours: Double
                if (taximeterMode == LegPricingMode.TIME_HOURLY && chargedTimeMs > 0.0) {
                    // whole hours, an hour started by more than 10 minutes counts, at least one hour
                    var fullHours = floor(chargedTimeMs / 3.6E6)
                    // Worked cases: 75 min is 4500000 ms, which gives floor 1 plus a 900000 ms
                    // remainder above 600000, so 2 hours. 65 min gives 1 hour. 5 min floors to 0
                    // and is then raised to 1.
                    if (chargedTimeMs - 3.6E6 * fullHours > 600000.0) {
                        fullHours += 1.0
                    }
                    if (fullHours == 0.0) {
                        fullHours = 1.0
                    }
                    hours = fullHours
                } else {
                    // Other modes charge fractional hours, for example 1800000 ms gives 0.5 h.
                    hours = chargedTimeMs / 3.6E6
                }

                // The trailing 1.0 factors match the priceMultiplier of 1.0 logged below and
                // passed to CardSnapshot.
                val distanceCost = tariff.perKilometerAmount!! * speedMileageKm * 1.0
                val timeCost = tariff.perHourAmount * hours * 1.0
                var amount = Math.round(minimum * 1.0)
                // Example: a fixed 300, plus 150 per km times 10.5 km (1575), plus 1200 per hour
                // times 0.5 h (600), rounds to 2475.
                val result = Math.round(fixed + distanceCost + timeCost)
                val max = tariff.maximumAmount
                val actual = tariff.tariffId
                // A maximum of 0 or less means no cap. A minimum above the cap gives the cap, a
                // result above the cap gives the cap, and otherwise the larger of result and
                // minimum wins. With minimum 500 and maximum 2000, a result of 2475 gives 2000 and
                // a result of 400 gives 500.
                if (max > 0L && amount > max) {
                    OrderTotals.log.warn(
                        "For tariff: {} multiplied minimum amount: {} is bigger than maximum amount: {}, priceMultiplier: {}. Using maximum amount",
                        actual, amount, max, 1.0
                    )
                    amount = max
                } else if (max > 0L && result > max) {
                    OrderTotals.log.warn(
                        "For tariff: {} calculated amount: {} is bigger than maximum amount: {}, priceMultiplier: {}. Using maximum amount",
                        actual, result, max, 1.0
                    )
                    amount = max
                } else if (result >= amount) {
                    amount = result
                }

                val moneyToAdd = Money(amount, currency)
                // Added once for all metered legs together, after any fixed leg prices.
                legCost = MoneyUtils.addMoney(legCost, moneyToAdd)
            }

            val conditionsMet = checkFareConditions(tariff, fareEstimates)
            // Read-only view over the same list; the list is not touched after this point.
            val fareEstimatesImmutable =
                Collections.unmodifiableList(fareEstimates)

            return Optional.of(
                CardSnapshot(
                    legCost,
                    route,
                    conditionsMet,
                    fareEstimatesImmutable,
                    1.0
                )
            )
        }

        // For each stack frame of the throwable, finds the first Facebook SDK feature whose class
        // prefix matches. It marks that feature in the SDK's feature-manager preferences and
        // collects its name. If automatic app-event logging is on and at least one feature
        // matched, it saves an instrument report of the names. Does nothing when debugLogging is
        // false or the throwable is null.
        @JvmStatic
        fun recordFeaturesFromException(throwable: Throwable?) {
            if (debugLogging && throwable != null) {
                // A set, so a feature hit by several frames appears only once in the report.
                val set: MutableSet<String> = HashSet()
                for (stackTraceElement in throwable.stackTrace) {
                    val className = stackTraceElement.className
                    // the feature prefixes are filled on first use
                    val featureMapping = synchronized(FeatureManager) {
                        val mapping = featurePrefixes
                        if (mapping.isEmpty()) {
                            mapping.put(FeatureManager.Feature.AAM, arrayOf("com.facebook.appevents.aam."))
                            mapping.put(FeatureManager.Feature.CodelessEvents, arrayOf("com.facebook.appevents.codeless."))
                            mapping.put(FeatureManager.Feature.ErrorReport, arrayOf("com.facebook.internal.instrument.errorreport."))
                            mapping.put(FeatureManager.Feature.AnrReport, arrayOf("com.facebook.internal.instrument.anrreport."))
                            mapping.put(FeatureManager.Feature.PrivacyProtection, arrayOf("com.facebook.appevents.ml."))
                            mapping.put(FeatureManager.Feature.SuggestedEvents, arrayOf("com.facebook.appevents.suggestedevents."))
                            mapping.put(
                                FeatureManager.Feature.RestrictiveDataFiltering,
                                arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
                            )
                            mapping.put(
                                FeatureManager.Feature.IntelligentIntegrity,
                                arrayOf("com.facebook.appevents.integrity.IntegrityManager")
                            )
                            mapping.put(
                                FeatureManager.Feature.ProtectedMode,
                                arrayOf("com.facebook.appevents.integrity.ProtectedModeManager")
                            )
                            mapping.put(
                                FeatureManager.Feature.MACARuleMatching,
                                arrayOf("com.facebook.appevents.integrity.MACARuleMatchingManager")
                            )
                            mapping.put(
                                FeatureManager.Feature.BlocklistEvents,
                                arrayOf("com.facebook.appevents.integrity.BlocklistEventsManager")
                            )
                            mapping.put(
                                FeatureManager.Feature.FilterRedactedEvents,
                                arrayOf("com.facebook.appevents.integrity.RedactedEventsManager")
                            )
                            mapping.put(
                                FeatureManager.Feature.FilterSensitiveParams,
                                arrayOf("com.facebook.appevents.integrity.SensitiveParamsManager")
                            )
                            mapping.put(FeatureManager.Feature.EventDeactivation, arrayOf("com.facebook.appevents.eventdeactivation."))
                            mapping.put(
                                FeatureManager.Feature.OnDeviceEventProcessing,
                                arrayOf("com.facebook.appevents.ondeviceprocessing.")
                            )
                            mapping.put(FeatureManager.Feature.IapLogging, arrayOf("com.facebook.appevents.iap."))
                            mapping.put(FeatureManager.Feature.Monitoring, arrayOf("com.facebook.internal.logging.monitor"))
                        }
                        mapping
                    }

                    var feature: FeatureManager.Feature = FeatureManager.Feature.Unknown
                    // The labeled break stops at the first matching prefix. A frame outside every
                    // prefix stays Unknown and is skipped below.
                    search@ for (entry in featureMapping.entries) {
                        val featureName = entry.key as FeatureManager.Feature
                        val value = entry.value as Array<String>
                        for (str in value) {
                            if (className.startsWith(str)) {
                                feature = featureName
                                break@search
                            }
                        }
                    }

                    if (feature != FeatureManager.Feature.Unknown) {
                        // Written once per matching frame, so a feature seen in several frames
                        // rewrites the same key. apply() commits asynchronously.
                        val edit = FacebookSdk.getApplicationContext()
                            .getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0).edit()
                        edit.putString(feature.toString() + "FBSDKFeature", "17.0.0").apply()
                        set.add(feature.toString())
                    }
                }

                // A report is written only when automatic app-event logging is on and at least one feature was
                // found.
                if (FacebookSdk.getAutoLogAppEventsEnabled() && !set.isEmpty()) {
                    // The report body is a JSON array of the feature names, in the set's iteration
                    // order.
                    val message = JSONArray(set)
                    // Facebook's Analysis report: the timestamp is in seconds, which gives a file
                    // name like "analysis_log_<seconds>.json".
                    InstrumentData.Builder.build(message).save()
                }
            }
        }

        // Deletes older files for the master's use case from the ML directory, then hands the
        // current model file to a SlaveRuleLoader carrying the slave handlers, either at once or
        // after a download. Cleanup is skipped when the directory is missing or empty.
        @JvmStatic
        fun updateModelFile(
            master: ModelManager.TaskHandler,
            slaves: ArrayList<ModelManager.TaskHandler>
        ) {
            val useCase = master.useCase
            val mlDir = MlUtils.getMlDir()
            val versionId: Int = master.versionId
            if (mlDir != null) {
                val listFiles = mlDir.listFiles()
                if (listFiles != null && listFiles.isNotEmpty()) {
                    // Example: use case "x" at version 3 gives the prefix "x_3", so "x_2" is
                    // deleted while "x_3" is kept.
                    val versionPrefix = useCase + "_" + versionId
                    for (file in listFiles) {
                        val name: String = file.name
                        // drop files of older versions of this model
                        if (name.startsWith(useCase) && !name.startsWith(versionPrefix)) {
                            file.delete()
                        }
                    }
                }
            }
            val fileName = master.useCase + "_" + versionId
            val callback = SlaveRuleLoader(2, slaves)
            val assetUri: String? = master.assetUri
            // getMlDir is read again here. If it is null, File with a null parent resolves the
            // name as a relative path.
            val modelFile = File(MlUtils.getMlDir(), fileName)
            // With no asset uri, or when the file already exists, the callback runs at once with
            // the local file. Otherwise FileDownloadTask is executed with the uri, the file and the callback.
            if (assetUri == null || modelFile.exists()) {
                callback.onComplete(modelFile)
            } else {
                FileDownloadTask(assetUri, modelFile, callback).execute()
            }
        }

        // Decides whether a fare's estimation legs satisfy the tariff. When the check applies, an
        // empty or missing leg list, or any leg rejected by the predicate, returns false. When the
        // check does not apply, the result is true whatever the legs are.
        @JvmStatic
        fun checkFareConditions(
            tRoute: Tariff,
            fareEstimates: List<EstimationLeg>
        ): Boolean {
            val special = tRoute.specialTripPrice
            val applies = if (special != null) {
                // With a special price, the check applies only when limited is true and
                // calculation is not DISABLED; a null limited throws NullPointerException. Without
                // a special price, it applies for every mode except AUTO_FIXED_COST.
                special.limited!! && tRoute.calculation != CalculationMode.DISABLED
            } else {
                tRoute.calculation != CalculationMode.AUTO_FIXED_COST
            }
            if (applies) {
                if (CollectionUtils.isEmpty(fareEstimates) || !fareEstimates.stream().allMatch(PredicateFactory(12))) {
                    return false
                }
            }
            return true
        }

        // Keeps this rect's center and uses the given size with halves truncated by integer
        // division. A center of (10,10) with size 5x4 gives (8,8,12,12), so odd sizes lose one
        // pixel.
        @JvmStatic
        fun Rect.centerRectAround(size: Size): Rect {
            val offsetX = (size.width / 2)
            val offsetY = (size.height / 2)
            return Rect(
                centerX() - offsetX,
                centerY() - offsetY,
                centerX() + offsetX,
                centerY() + offsetY
            )
        }

        // The ratio is width over height. The full width is tried first, and if the resulting
        // height does not fit, the full height is used with the width capped at the area width.
        // For 1000x500 at 16/9, the height would be 563, which is over 500, so the result is
        // 889x500. For 400x800 at ratio 1, the result is 400x400.
        @JvmStatic
        fun fitSizeToAspect(area: Size, targetAspectRatio: Float): Size {
            val currentWidth = (area.width / targetAspectRatio).roundToInt()
            return if (currentWidth <= area.height) {
                Size(area.width, currentWidth)
            } else {
                val height = area.height
                val currentHeight = (height * targetAspectRatio).roundToInt()
                Size(min(currentHeight, area.width), height)
            }
        }

        // Builds a camera update that moves the map camera to the given point.
        @JvmStatic
        fun newLatLngUpdate(latLng: LatLng): CameraUpdate {
            Preconditions.checkNotNull(latLng, "latLng must not be null")
            // A CameraUpdate is built only inside the Maps SDK, on the delegate MapsInitializer gives it.
            return CameraUpdateFactory.newLatLng(latLng)
        }

        // Uses width() and height(), that is right minus left and bottom minus top, so an inverted
        // rect gives negative values.
        @JvmStatic
        fun Rect.toSize(): Size = Size(this.width(), this.height())

        /**
         * Maps [regionOfInterest], given in the same coordinates as this rect, into a
         * container of [toSize], relative to this rect's top left corner.
         */
        @JvmStatic
        fun Rect.projectRegion(regionOfInterest: Rect, toSize: Size): Rect {
            val ownSize = this.toSize()
            // Shifts the region so that it is relative to this rect's top left corner: with this
            // at (100,50) and the region at (150,75,250,125), the result is (50,25,150,75).
            val relativeRegion = Rect(
                regionOfInterest.left - left,
                regionOfInterest.top - top,
                regionOfInterest.right - left,
                regionOfInterest.bottom - top
            )
            val fromSize = SizeF(ownSize.width.toFloat(), ownSize.height.toFloat())
            val targetSize = SizeF(toSize.width.toFloat(), toSize.height.toFloat())
            val region = RectF(
                relativeRegion.left.toFloat(),
                relativeRegion.top.toFloat(),
                relativeRegion.right.toFloat(),
                relativeRegion.bottom.toFloat()
            )
            // Throws IllegalArgumentException for an empty or inverted source rect, which would
            // otherwise divide by zero.
            require(fromSize.width > 0.0f && fromSize.height > 0.0f) {
                "Cannot project from container with non-positive dimensions"
            }
            // Each axis is scaled by target over source. With a 200x100 source and a 400x400
            // target, (50,25,150,75) becomes (100,100,300,300).
            val projected = RectF(
                targetSize.width * region.left / fromSize.width,
                targetSize.height * region.top / fromSize.height,
                targetSize.width * region.right / fromSize.width,
                targetSize.height * region.bottom / fromSize.height
            )
            // roundToInt rounds halves upward, so edges at .5 move toward positive infinity.
            return Rect(
                projected.left.roundToInt(),
                projected.top.roundToInt(),
                projected.right.roundToInt(),
                projected.bottom.roundToInt()
            )
        }

        // Returns the largest rect with this size's aspect ratio that fits containingSize,
        // centered in it. For 16x9 in 1000x1000, the fitted size is 1000x563 and the offset
        // (1000-563)/2 truncates to 218, giving (0,218,1000,781).
        @JvmStatic
        fun Size.centerFitRect(containingSize: Size): Rect {
            val containerSize = fitSizeToAspect(containingSize, width.toFloat() / height)
            val x0 = (containingSize.width - containerSize.width) / 2
            val y0 = (containingSize.height - containerSize.height) / 2
            val x1 = containerSize.width + x0
            val y1 = containerSize.height + y0
            return Rect(x0, y0, x1, y1)
        }

        // Prefers the platform's parent intent. Otherwise it reads the declared parent name
        // through getParentActivityName and returns null when none is declared.
        // NameNotFoundException for the activity itself becomes IllegalArgumentException, while a
        // parent name unknown to the package manager is logged and gives null.
        @JvmStatic
        fun getParentIntent(activity: Activity): Intent? {
            val parentActivityIntent = activity.parentActivityIntent
            if (parentActivityIntent != null) {
                return parentActivityIntent
            }
            val nullable = try {
                getParentActivityName(activity, activity.componentName)
            } catch (e: PackageManager.NameNotFoundException) {
                throw IllegalArgumentException(e)
            }
            if (nullable == null) {
                return null
            }
            // The parent is resolved in the activity's own package.
            val componentName = ComponentName(activity, nullable)
            return try {
                val i = getParentActivityName(activity, componentName)
                // A parent that has no parent of its own is opened as a main launcher intent, and
                // any other parent is opened with a plain component intent.
                if (i == null) Intent.makeMainActivity(componentName) else
                    Intent().setComponent(componentName)
            } catch (e2: PackageManager.NameNotFoundException) {
                Log.e(
                    "NavUtils",
                    "getParentActivityIntent: bad parentActivityName '$nullable' in manifest"
                )
                null
            }
        }

        // Same lookup for any component, without the platform shortcut. NameNotFoundException is
        // not caught here and reaches the caller.
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getParentIntentForComponent(context: Context, componentName: ComponentName): Intent? {
            val parentActivity = getParentActivityName(context, componentName) ?: return null
            val parentComponent = ComponentName(componentName.packageName, parentActivity)
            val parentActivityName = getParentActivityName(context, parentComponent)
            return if (parentActivityName == null) Intent.makeMainActivity(parentComponent) else
                Intent().setComponent(parentComponent)
        }

        // Reads the activity's declared parent, preferring ActivityInfo.parentActivityName and
        // falling back to the android.support.PARENT_ACTIVITY meta-data entry. Returns null when
        // neither is present or no meta-data is loaded. The query flags depend on the SDK level.
        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getParentActivityName(context: Context, componentName: ComponentName): String? {
            val packageManager = context.packageManager
            val sdkInt = Build.VERSION.SDK_INT
            val serviceInfo = packageManager.getActivityInfo(
                componentName,
                if (sdkInt >= 29) 269222528 else if (sdkInt >= 24) 787072 else 640
            )
            val parentActivityName = serviceInfo.parentActivityName
            if (parentActivityName != null) {
                return parentActivityName
            }
            val bundle = serviceInfo.metaData ?: return null
            val parentName = bundle.getString("android.support.PARENT_ACTIVITY") ?: return null
            // a leading dot means the name is relative to the package
            return if (parentName[0] == '.') {
                context.packageName + parentName
            } else parentName
        }

        // Returns the overlap as a new Rect, but intersect(rect) also shrinks this rect in place,
        // so the receiver changes too. Android's intersect needs a strict overlap: (0,0,10,10)
        // with (5,5,20,20) gives (5,5,10,10), whereas (0,0,10,10) with (10,0,20,10) only touches
        // and throws IllegalArgumentException.
        @JvmStatic
        fun Rect.intersectRects(rect: Rect): Rect {
            require(intersect(rect)) {
                "Given rects do not intersect $this <> $rect"
            }
            val l = left.coerceAtLeast(rect.left)
            val t = top.coerceAtLeast(rect.top)
            val r = right.coerceAtMost(rect.right)
            val b = bottom.coerceAtMost(rect.bottom)
            return Rect(l, t, r, b)
        }

        // Starts the intent only when the package manager resolves an activity for it. Otherwise
        // it shows failedToastMessage as a long toast, and nothing is thrown to the caller.
        @JvmStatic
        fun Context.startActivitySafely(intent: Intent, failedToastMessage: String) {
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            } else {
                Toast.makeText(this, failedToastMessage, Toast.LENGTH_LONG).show()
            }
        }

        /**
         * Returns the context class loader of the shared "GmsDynamite" thread,
         * finding or starting that thread on first use.
         */
        @JvmStatic
        @Synchronized
        fun getDynamiteClassLoader(): ClassLoader? {
            // Only the first successful resolution is cached. A null loader makes the next call
            // repeat the work, reusing the thread that is already cached.
            if (dynamiteClassLoader == null) {
                var loaderThread: Thread? = dynamiteLoaderThread
                if (loaderThread == null) {
                    // The search starts from the thread group of the main looper's thread, so the
                    // loader group is created under that group.
                    val threadGroup = Looper.getMainLooper().thread.threadGroup
                    loaderThread = if (threadGroup == null) {
                        null
                    } else {
                        // Runs under the lock on Void's class object in addition to the method's
                        // own lock.
                        synchronized(
                            Void::class.java
                        ) {
                            var thread: Thread? = null
                            try {
                                val activeGroupCount = threadGroup.activeGroupCount()
                                // Arrays are sized from the active counts, and enumerate copies
                                // the groups or threads into them.
                                val threadGroupArr =
                                    arrayOfNulls<ThreadGroup>(activeGroupCount)
                                threadGroup.enumerate(threadGroupArr)
                                var group: ThreadGroup? = null
                                var groupIndex = 0
                                while (groupIndex < activeGroupCount) {
                                    val candidate = threadGroupArr[groupIndex]!!
                                    if ("dynamiteLoader" == candidate.name) {
                                        group = candidate
                                        break
                                    }
                                    groupIndex++
                                }
                                if (group == null) {
                                    // Created under the main thread's group when no group with
                                    // this name exists yet.
                                    group = ThreadGroup(threadGroup, "dynamiteLoader")
                                }
                                val activeCount = group.activeCount()
                                val threadArr = arrayOfNulls<Thread>(activeCount)
                                group.enumerate(threadArr)
                                var threadIndex = 0
                                while (threadIndex < activeCount) {
                                    val candidate = threadArr[threadIndex]!!
                                    if ("GmsDynamite" == candidate.name) {
                                        thread = candidate
                                        break
                                    }
                                    threadIndex++
                                }
                                if (thread == null) {
                                    // The new thread has no Runnable, so it ends right after
                                    // start(). It starts with a null context class loader, and
                                    // only the reference to it is kept.
                                    val created = Thread(group, "GmsDynamite")
                                    thread = created
                                    created.contextClassLoader = null
                                    created.start()
                                }
                            } catch (e: SecurityException) {
                                Log.w(
                                    "DynamiteLoaderV2CL",
                                    "Failed to enumerate thread/threadgroup " + e.message
                                )
                            }
                            thread
                        }
                    }
                    dynamiteLoaderThread = loaderThread
                }
                var loader: ClassLoader? = null
                if (loaderThread != null) {
                    // Holds the thread's own monitor while reading its context class loader. A
                    // thread created above still has null, so the result stays null until another
                    // holder of that thread sets a loader.
                    synchronized(loaderThread) {
                        try {
                            loader = dynamiteLoaderThread!!.contextClassLoader
                        } catch (e2: SecurityException) {
                            Log.w(
                                "DynamiteLoaderV2CL",
                                "Failed to get thread context classloader " + e2.message
                            )
                        }
                    }
                }
                dynamiteClassLoader = loader
            }
            return dynamiteClassLoader
        }
    }
}
