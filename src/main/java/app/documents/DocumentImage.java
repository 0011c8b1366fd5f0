package app.documents;

/**
 * A value shown as a document's image or text; it is prepared before it is shown.
 */
public interface DocumentImage {

    /** Makes the value ready to be shown; values that need nothing do nothing. */
    void prepare();
}
