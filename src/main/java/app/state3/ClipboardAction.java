/*
 * Declares two clipboard constants: copying the code and regenerating it.
 */
package app.state3;

public enum ClipboardAction {
    COPY_CODE_TO_CLIPBOARD,
    REGENERATE_CODE,
}
