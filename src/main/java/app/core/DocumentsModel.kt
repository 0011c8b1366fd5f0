package app.core

/**
 * The documents a screen shows.
 */
class DocumentsModel(@JvmField val documents: List<Any?>)
