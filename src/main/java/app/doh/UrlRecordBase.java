package app.doh;

/**
 * A server URL entry of the fallback list: either a full server record or a raw entry kept as its
 * JSON text. Subclasses define equality over their own fields.
 */
public abstract class UrlRecordBase {
}
