/*
 * Carries a single immutable integer version and has no other behaviour.
 */
package app.context

class VersionHolder(@JvmField val version: Int)
