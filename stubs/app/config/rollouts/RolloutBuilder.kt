// Stand-in for firebase-config-interop's RolloutAssignment.Builder (firebase-config internals, not served).
package app.config.rollouts

class RolloutBuilder {
    @JvmField var rolloutId: String? = null
    @JvmField var variantId: String? = null
    @JvmField var parameterKey: String? = null
    @JvmField var parameterValue: String? = null
    @JvmField var templateVersion: Long = 0
    /** Bit 1: templateVersion was set. */
    @JvmField var presenceMask: Int = 0

    fun build(): RolloutAssignment {
        check(presenceMask and 1 != 0) { "Missing required properties: templateVersion" }
        return RolloutAssignment(rolloutId!!, variantId!!, parameterKey!!, parameterValue!!, templateVersion)
    }
}

/** One rollout's assignment: its variant and the parameter it sets. */
data class RolloutAssignment(
    val rolloutId: String,
    val variantId: String,
    val parameterKey: String,
    val parameterValue: String,
    val templateVersion: Long
)
