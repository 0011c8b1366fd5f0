package app.ui.element;

import app.ui.screen.TextFieldPresenter;

import java.util.regex.Pattern;

/**
 * A screen's text input: its field's label and the rule a typed text must match.
 */
public final class InputElement {
    public final TextFieldPresenter field;
    public final Validator validator = new Validator();

    public InputElement(TextFieldPresenter field) {
        this.field = field;
    }

    public final void setLabel(String label) {
        this.field.setLabel(label);
    }

    /** Whether the given text matches the input's rule (any text while no rule is set). */
    public final boolean isValid(String text) {
        return this.validator.matches(text);
    }

    /** The rule a typed text must match: a regular expression over the whole text. */
    public static final class Validator {
        public Pattern pattern;

        public final void setPattern(String regex) {
            this.pattern = regex == null ? null : Pattern.compile(regex);
        }

        public final boolean matches(String text) {
            return this.pattern == null || this.pattern.matcher(text == null ? "" : text).matches();
        }
    }
}
