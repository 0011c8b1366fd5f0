package app.input;

import app.ui.screen.TextFieldPresenter;

/**
 * Lets only the allowed characters into the text field it belongs to (the add-card screen's card
 * number and expiry fields take digits and their separators): it sets the field's input pattern,
 * which the field's widget checks every edit against.
 */
public final class CharFilter {
    public final TextFieldPresenter field;
    public String allowedChars;

    public CharFilter(TextFieldPresenter field) {
        this.field = field;
    }

    /** Null lets every character in again. */
    public void setAllowedChars(String allowedChars) {
        this.allowedChars = allowedChars;
        if (allowedChars == null) {
            field.pattern.update(null);
            return;
        }
        StringBuilder pattern = new StringBuilder("[");
        for (int i = 0; i < allowedChars.length(); i++) {
            char c = allowedChars.charAt(i);
            // Letters and digits stand for themselves; anything else is escaped in the class.
            if (!Character.isLetterOrDigit(c)) {
                pattern.append('\\');
            }
            pattern.append(c);
        }
        field.pattern.update(pattern.append("]*").toString());
    }
}
