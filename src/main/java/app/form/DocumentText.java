package app.form;

/**
 * Text entered for the document field with the given key; null when the field was cleared.
 */
public final class DocumentText {
    public final String key;
    public final String text;

    public DocumentText(String key, String text) {
        this.key = key;
        this.text = text;
    }
}
