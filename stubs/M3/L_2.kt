// Stand-in for play-services-measurement's log (measurement internals, not served): its channels by priority; the error and warning levels each have a plain, a local-only and a limited channel.
package M3

import android.util.Log

class L_2 {
    @JvmField val Z = N_2(Log.VERBOSE)
    @JvmField val i = N_2(Log.ERROR)
    @JvmField val t = N_2(Log.ERROR)
    @JvmField val f = N_2(Log.ERROR)
    @JvmField val w = N_2(Log.WARN)
    @JvmField val X = N_2(Log.WARN)
    @JvmField val v = N_2(Log.WARN)
    @JvmField val c0 = N_2(Log.INFO)
    @JvmField val Y = N_2(Log.DEBUG)
}
