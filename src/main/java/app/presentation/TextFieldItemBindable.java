package app.presentation;

/**
 * A row that shows an item as an editable text field (text documents).
 */
public interface TextFieldItemBindable extends ItemBindable {
}
