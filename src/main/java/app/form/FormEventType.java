package app.form;

/**
 * What happened in a document form.
 */
public enum FormEventType {
    SET_DOCUMENT_TEXT,
    FOCUS_CHANGED
}
