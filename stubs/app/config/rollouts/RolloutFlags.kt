// Stand-in for firebase-config-interop's RolloutAssignment encoder holder (firebase-config internals, not served): reading value loads the class.
package app.config.rollouts

object RolloutFlags {
    /** The JSON encoder's key for a rollout assignment list. */
    @JvmField
    val value: String = "rolloutsState"
}
