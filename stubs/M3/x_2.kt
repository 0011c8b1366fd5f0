// Stand-in for play-services-measurement's flag list (measurement internals, not served): the flags the upload handler reads.
package M3

import com.google.android.gms.internal.measurement.MeasurementFlag

object x_2 {
    /** Whether a batch is deleted from upload_queue once it was uploaded. */
    @JvmField
    val z0 = MeasurementFlag("measurement.upload_queue.delete_uploaded", true)
}
