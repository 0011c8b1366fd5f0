package app.presentation;

/**
 * A field of a document form, named by the key of the document it edits.
 */
public final class DocumentField {
    public final String key;

    public DocumentField(String key) {
        this.key = key;
    }
}
