// Stand-in for com.stripe.android.camera.framework.StatTracker (Stripe camera-core scan statistics, not served): records how a scan task ended; this stand-in keeps the last result and reports nothing.
package com.stripe.android.camera.framework

class StatTracker(val name: String) {
    @Volatile
    var result: String? = null
        private set

    /** Records the task's outcome. */
    suspend fun trackResult(result: String? = null) {
        this.result = result
    }
}
