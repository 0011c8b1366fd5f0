/*
 * Bundles many small stream callbacks in one class, where the constructor's type code picks the
 * branch inside each implemented interface, so a code only has meaning for the interface it is
 * passed as. The one-argument apply turns points, locations, orders and referral responses into
 * waypoints, payments or Rx sources. The two-argument apply merges or pairs values, the predicates
 * unwrap a Boolean or compare keyed entries, and onCompleted starts SDK features. Type 9 chains
 * two other instances, mapping with type 7 and reducing with type 8. Codes not listed in an apply
 * method fall to its else branch, which casts its arguments to Navigator, or to KeyValueEntry and
 * SharedInstance.
 */
package app.booking2

import app.messages.CodeActivationResult
import app.messages.JoinReferralResponse
import app.payment3.Location2
import app.payment3.Payment
import app.payment3.Point2
import app.payment3.Waypoint
import app.payment3.WaypointType
import app.payment3.EntityId
import app.trips.Order
import app.checkout.Navigator
import app.reset.SharedInstance
import app.util4.CollectionUtils
import app.util4.KeyValueEntry
import app.util4.GeoMath
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.internal.operators.observable.ObservableReduceMaybe
import java.util.Optional
import com.facebook.appevents.AppEventsManager
import com.facebook.appevents.aam.MetadataIndexer
import com.facebook.appevents.cloudbridge.AppEventsCAPIManager
import com.facebook.appevents.eventdeactivation.EventDeactivationManager
import com.facebook.appevents.iap.InAppPurchaseManager
import com.facebook.appevents.integrity.BlocklistEventsManager
import com.facebook.appevents.integrity.MACARuleMatchingManager
import com.facebook.appevents.integrity.ProtectedModeManager
import com.facebook.appevents.integrity.RedactedEventsManager
import com.facebook.appevents.integrity.SensitiveParamsManager
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager
import com.facebook.FacebookSdk
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.facebook.internal.instrument.InstrumentManager

class DispatchFunction(@JvmField val type: Int) : Function<Any, Any>,
    BiFunction<Any, Any, Any>,
    Predicate<Any>,
    FeatureManager.Callback,
    BiPredicate<Any, Any> {

    override fun apply(t: Any): Any {
        when (type) {
            0 -> {
                val point = t as Point2
                val waypoint = Waypoint(WaypointType.POINT_ON_MAP)
                // The point goes through GeoMath.newPoint with 0.0f, whereas type 2 stores the
                // given Location2 object itself.
                waypoint.location = GeoMath.newPoint(point, 0.0f)
                return waypoint
            }
            2 -> {
                val location = t as Location2
                val waypoint = Waypoint(WaypointType.LOCATION)
                waypoint.location = location
                return waypoint
            }
            4 -> return Maybe.just((t as Optional<*>).orElse(null) as String)
            6 -> return (t as KeyValueEntry).value as Payment
            // Refreshes the order through update() and yields its generation, which type 8 later
            // casts to Long.
            7 -> return (t as Order).update().generation
            9 -> {
                // Finds the smallest generation in a list of orders: each order is mapped by type
                // 7 and the results are folded by type 8. Generations 5, 3, 8 give minOf(5, 3) =
                // 3, then minOf(3, 8) = 3, so the Maybe emits 3; an empty list gives a Maybe that
                // completes empty.
                val observable = Observable.fromIterable(t as List<Any>)
                    .map(DispatchFunction(7))
                return ObservableReduceMaybe(observable, DispatchFunction(8))
            }
            11 -> {
                val p = t as JoinReferralResponse
                // Only SUCCEEDED passes the response on; any other status ends the Single with an
                // error.
                return if (p.status == CodeActivationResult.SUCCEEDED) {
                    Single.just(p)
                } else {
                    Single.error<JoinReferralResponse>(Throwable("Not succeed status of referral response."))
                }
            }
            else -> {
                val k = t as Navigator
                return CompletableEmpty.INSTANCE
            }
        }
    }

    override fun test(p: Any): Boolean {
        // Each Boolean is its own verdict, so true passes and false is rejected; a non-Boolean
        // argument throws ClassCastException.
        return p as Boolean
    }

    override fun apply(t1: Any, t2: Any): Any {
        when (type) {
            // Codes 1 and 3 share the OR merge, so only two falses give false.
            1, 3 -> {
                val b1 = t1 as Boolean
                val b2 = t2 as Boolean
                return b1 || b2
            }
            5 -> {
                val o = t1 as EntityId
                val s = t2 as String
                return KeyValueEntry(o, s)
            }
            // Type 9's reducer, so the running result is the minimum seen so far.
            8 -> return minOf(t1 as Long, t2 as Long)
            // Builds the list-and-Long entry shape that the two-argument test compares.
            15 -> {
                val l = t1 as List<*>
                val h = t2 as Long
                return KeyValueEntry(l, h)
            }
            else -> {
                // Other codes return the first entry unchanged; the second argument only has to
                // pass its cast.
                val d = t1 as KeyValueEntry
                val a = t2 as SharedInstance
                return d
            }
        }
    }

    override fun test(t1: Any, t2: Any): Boolean {
        val d = t1 as KeyValueEntry
        val d1 = t2 as KeyValueEntry
        // Entries are equal when their key lists match element by element under PairCombiner2(19)
        // and their values are equal by equals(); a key that is not a List throws
        // ClassCastException.
        return CollectionUtils.listsEqual(d.key as List<*>, d1.key as List<*>, PairCombiner2(19)) && d.value == d1.value
    }

    /**
     * The Facebook SDK's feature checks: each branch starts its feature only when the check
     * reports it enabled. Types 20, 28 and the default start the integrity managers of the SDK's
     * 17 line (SensitiveParamsManager, BlocklistEventsManager, RedactedEventsManager).
     */
    override fun onCompleted(z: Boolean) {
        when (type) {
            12 -> if (z) {
                InstrumentManager.start()
            }
            13 -> if (z) {
                AppEventsManager.start()
            }
            14 -> {}
            19 -> if (z) {
                MetadataIndexer.enable()
            }
            // The SDK's sensitive-parameter filter: on only when the default or the app's
            // sensitive-parameter lists hold data.
            20 -> if (z) {
                SensitiveParamsManager.enable()
            }
            21 -> if (z) {
                AppEventsCAPIManager.enable()
            }
            22 -> if (z) {
                RestrictiveDataManager.enable()
            }
            23 -> if (z) {
                ModelManager.enable()
            }
            24 -> if (z) {
                EventDeactivationManager.enable()
            }
            25 -> if (z) {
                InAppPurchaseManager.enableAutoLogging()
            }
            26 -> if (z) {
                ProtectedModeManager.enable()
            }
            27 -> if (z) {
                MACARuleMatchingManager.enable()
            }
            // The SDK's blocklist: the app settings' blocklisted events, on when any are listed.
            28 -> if (z) {
                BlocklistEventsManager.enable()
            }
            // The SDK's redacted-events filter: on when the server lists any.
            else -> if (z) {
                RedactedEventsManager.enable()
            }
        }
    }
}
