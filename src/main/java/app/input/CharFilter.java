package app.input;

import app.ui.screen.BoundProperty;
import app.ui.screen.TextFieldPresenter;

/**
 * Lets only the allowed characters into the text field it belongs to (the add-card screen's card
 * number and expiry fields take digits and their separators): they are the field's digits (its
 * helper property, ViewUpdater 24: TextField.setDigits), which its edit text's key listener lets in
 * after the field's input type has set one for digits alone, the separators of the text the form
 * formats (CardFormatter) among them.
 */
public final class CharFilter {
    public final TextFieldPresenter field;
    public String allowedChars;

    public CharFilter(TextFieldPresenter field) {
        this.field = field;
    }

    /** Null keeps the characters the field allows. */
    public void setAllowedChars(String allowedChars) {
        this.allowedChars = allowedChars;
        ((BoundProperty) field.helperProperty).update(allowedChars);
    }
}
