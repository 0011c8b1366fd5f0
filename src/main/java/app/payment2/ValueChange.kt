package app.payment2

/**
 * A new value entered in a form field.
 */
class ValueChange(@JvmField val value: Any?)
