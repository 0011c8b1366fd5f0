package app.booking2

import app.callbacks.IndexedCallback
import app.model.ReferralResponse
import app.model.ReferralStatus
import app.payment3.Location2
import app.payment3.Payment
import app.payment3.Point2
import app.payment3.Waypoint
import app.payment3.WaypointType
import app.payment3.EntityId
import app.trips.Order
import app.checkout.Navigator
import app.reset.SharedInstance
import app.tasks.IndexedRunnable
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
import org.json.JSONException

/**
 * One class serves many roles, chosen by type; each callback casts its arguments for that type,
 * and a mismatched type throws ClassCastException.
 */
class DispatchFunction(@JvmField val type: Int) : Function<Any, Any>,
    BiFunction<Any, Any, Any>,
    Predicate<Any>,
    w2.f_2,
    BiPredicate<Any, Any> {

    override fun apply(t: Any): Any {
        when (type) {
            0 -> {
                val point = t as Point2
                val waypoint = Waypoint(WaypointType.POINT_ON_MAP)
                waypoint.location = GeoMath.toLocation(point, 0.0f)
                return waypoint
            }
            2 -> {
                val location = t as Location2
                val waypoint = Waypoint(WaypointType.LOCATION)
                waypoint.location = location
                return waypoint
            }
            // An empty Optional yields null, and the cast to non-null String then throws, so this
            // only succeeds when a value is present.
            4 -> return Maybe.just((t as Optional<*>).orElse(null) as String)
            6 -> return (t as KeyValueEntry<*, *>).value as Payment
            7 -> return (t as Order).details.number
            9 -> {
                val observable = Observable.fromIterable(t as List<Any>)
                    .map(DispatchFunction(7))
                // Reduces with the type 8 combiner below, e.g. numbers 12, 5, 9 reduce to 5.
                return ObservableReduceMaybe(observable, DispatchFunction(8))
            }
            11 -> {
                val p = t as ReferralResponse
                // Any status other than SUCCEEDED becomes an error Single, so downstream only sees
                // succeeded responses.
                return if (p.status == ReferralStatus.SUCCEEDED) {
                    Single.just(p)
                } else {
                    Single.error<ReferralResponse>(Throwable("Not succeed status of referral response."))
                }
            }
            else -> {
                // The cast still runs, so a non-Navigator input fails here before the empty
                // Completable is returned.
                val k = t as Navigator
                return CompletableEmpty.INSTANCE
            }
        }
    }

    /**
     * Passes exactly the items that are true; a non-Boolean input throws.
     */
    override fun test(p: Any): Boolean {
        return p as Boolean
    }

    override fun apply(t1: Any, t2: Any): Any {
        when (type) {
            // Types 1 and 3 share the same logical OR.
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
            // Used as the reducer for type 9, so the Maybe carries the lowest order number.
            8 -> return minOf(t1 as Long, t2 as Long)
            15 -> {
                val l = t1 as List<*>
                val h = t2 as Long
                return KeyValueEntry(l, h)
            }
            else -> {
                // The second argument is cast only to check its type; the first is returned
                // unchanged.
                val d = t1 as KeyValueEntry<*, *>
                val a = t2 as SharedInstance
                return d
            }
        }
    }

    /**
     * Two entries match when their key lists are equal under the PairCombiner2(19) element rule
     * and their values are equal.
     */
    override fun test(t1: Any, t2: Any): Boolean {
        val d = t1 as KeyValueEntry<*, *>
        val d1 = t2 as KeyValueEntry<*, *>
        return CollectionUtils.listsEqual(d.key as List<*>, d1.key as List<*>, PairCombiner2(19)) && d.value == d1.value
    }

    /**
     * Each branch runs only when z is true; every other type except 14 is gated on B2.a_2.b for
     * its class, and failures go to B2.a_2.a instead of propagating.
     */
    override fun b(z: Boolean) {
        when (type) {
            12 -> if (z) {
                if (i2.A_2.c()) {
                    w2.i.a(IndexedCallback(15), w2.g_2.CrashReport)
                    w2.i.a(IndexedCallback(16), w2.g_2.ErrorReport)
                    w2.i.a(IndexedCallback(17), w2.g_2.AnrReport)
                }
            }
            13 -> if (z && !B2.a_2.b(j2.o_2::class.java)) {
                try {
                    w2.n_2.e.add(j2.n_2())
                    w2.n_2.d()
                } catch (e1: Throwable) {
                    B2.a_2.a(j2.o_2::class.java, e1)
                }
            }
            14 -> {}
            19 -> if (z && !B2.a_2.b(k2.a_2::class.java)) {
                try {
                    // The inner catch swallows Exceptions from scheduling, so only Errors reach
                    // the outer handler.
                    try {
                        i2.j_2.c().execute(IndexedRunnable(7))
                    } catch (e: Exception) {
                    }
                } catch (e1: Throwable) {
                    B2.a_2.a(k2.a_2::class.java, e1)
                }
            }
            20 -> if (z && !B2.a_2.b(q2.g_2::class.java)) {
                try {
                    q2.g_2.a.a()
                    // The flag is set only when at least one of the two collections holds data.
                    q2.g_2.b =
                        !q2.g_2.c.isNullOrEmpty() || !q2.g_2.d.isNullOrEmpty()
                } catch (e1: Throwable) {
                    B2.a_2.a(q2.g_2::class.java, e1)
                }
            }
            21 -> if (z) {
                val v = i2.v_2.APP_EVENTS
                try {
                    val params = i2.o_2(1)
                    val r = i2.r_2(null, "/jalrinia_settings" + i2.j_2.b(), null, i2.u_2.GET, params)
                    // The request is logged before it is sent.
                    e9.g_2.p2(v, "l2.c", " \n\nCreating Graph Request: \n=============\n%s\n\n ", r)
                    r.d()
                } catch (je: JSONException) {
                    e9.g_2.p2(v, "l2.c", " \n\nGraph Request Exception: \n=============\n%s\n\n ", uf.d_2.b(je))
                }
            }
            22 -> if (z && !B2.a_2.b(u2.b_2::class.java)) {
                try {
                    u2.b_2.b = true
                    u2.b_2.a.b()
                } catch (e1: Throwable) {
                    B2.a_2.a(u2.b_2::class.java, e1)
                }
            }
            23 -> if (z && !B2.a_2.b(s2.e_2::class.java)) {
                try {
                    w2.u_2.W(IndexedRunnable(13))
                } catch (e1: Throwable) {
                    B2.a_2.a(s2.e_2::class.java, e1)
                }
            }
            24 -> if (z && !B2.a_2.b(o2.b_2::class.java)) {
                try {
                    o2.b_2.b = true
                    o2.b_2.a.a()
                } catch (e1: Throwable) {
                    B2.a_2.a(o2.b_2::class.java, e1)
                }
            }
            25 -> if (z && !B2.a_2.b(p2.j_2::class.java)) {
                try {
                    p2.j_2.b.set(true)
                    p2.j_2.a()
                } catch (e1: Throwable) {
                    B2.a_2.a(p2.j_2::class.java, e1)
                }
            }
            26 -> if (z && !B2.a_2.b(q2.e_2::class.java)) {
                try {
                    q2.e_2.b = true
                    q2.e_2.a.a()
                } catch (e1: Throwable) {
                    B2.a_2.a(q2.e_2::class.java, e1)
                }
            }
            27 -> if (z && !B2.a_2.b(q2.c_2::class.java)) {
                try {
                    val instance = q2.c_2.a
                    // The lookup is gated separately on the instance; even if skipped or failed, a
                    // previously set c still enables the flag.
                    if (!B2.a_2.b(instance)) {
                        try {
                            val result = w2.n_2.h(i2.j_2.b(), false)
                            if (result != null) {
                                q2.c_2.c = result.m
                            }
                        } catch (e1: Throwable) {
                            B2.a_2.a(instance, e1)
                        }
                    }
                    // b becomes true only once a value has been obtained.
                    if (q2.c_2.c != null) {
                        q2.c_2.b = true
                    }
                } catch (e1: Throwable) {
                    B2.a_2.a(q2.c_2::class.java, e1)
                }
            }
            28 -> if (z && !B2.a_2.b(q2.a_2::class.java)) {
                try {
                    val instance = q2.a_2.a
                    if (!B2.a_2.b(instance)) {
                        try {
                            val result = w2.n_2.h(i2.j_2.b(), false)
                            if (result != null) {
                                val set = w2.u_2.i(result.n)
                                // A null set keeps the previous c, so b reflects whatever c last
                                // held.
                                if (set != null) {
                                    q2.a_2.c = set
                                }
                            }
                        } catch (e1: Throwable) {
                            B2.a_2.a(instance, e1)
                        }
                    }
                    if (!q2.a_2.c.isNullOrEmpty()) {
                        q2.a_2.b = true
                    }
                } catch (e1: Throwable) {
                    B2.a_2.a(q2.a_2::class.java, e1)
                }
            }
            else -> if (z && !B2.a_2.b(q2.f_2::class.java)) {
                try {
                    q2.f_2.a.a()
                    if (q2.f_2.c.isNotEmpty()) {
                        q2.f_2.b = true
                    }
                } catch (e1: Throwable) {
                    B2.a_2.a(q2.f_2::class.java, e1)
                }
            }
        }
    }
}
