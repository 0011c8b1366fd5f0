// Stand-in for play-services-measurement's configuration (measurement internals, not served): the value of a flag for an app.
package M3

import com.google.android.gms.internal.measurement.MeasurementFlag

class MeasurementConfig {
    /** The flag's value; appId may be null for the flag's global value, which this stand-in always reads. */
    fun s0(appId: String?, flag: MeasurementFlag<Boolean>): Boolean = flag.a()
}
