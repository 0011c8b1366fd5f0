// Stand-in for firebase-config-interop's RolloutsState (firebase-config internals, not served).
package app.config.rollouts

class RolloutsState(@JvmField val rolloutAssignments: Set<Any?>)
