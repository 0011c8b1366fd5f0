package app.documents

/**
 * A document the passenger picked: its id and where its content is.
 */
class Document(@JvmField val id: String?, @JvmField val uri: String?)
