package app.form;

import app.wiring.EnumValueBase;

/**
 * A document-form event with its payload (a DocumentText for SET_DOCUMENT_TEXT).
 */
public final class FormEvent extends EnumValueBase {
    public FormEvent(FormEventType type, Object payload) {
        super(type, payload);
    }
}
