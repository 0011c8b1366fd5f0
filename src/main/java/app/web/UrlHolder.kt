package app.web

/**
 * Holds the address a custom integration page opens.
 */
class UrlHolder(@JvmField val url: Any?)
