/*
 * A TextAttribute that wraps one TextStyle. copy makes a new holder for the same enum constant,
 * equality needs the exact class and the identical style, and hashCode is derived from the style
 * so that equal instances hash alike.
 */
package richtext;

import app.text.TextFormatter;

import java.util.Objects;

public final class StyleAttribute extends TextAttribute {
    public final TextStyle style;

    public StyleAttribute(TextStyle textStyle) {
        this.style = textStyle;
    }

    @Override // richtext.TextAttribute
    public final TextAttribute copy() {
        return new StyleAttribute(this.style);
    }

    public final boolean equals(Object obj) {
        boolean equals;
        if (this == obj) {
            return true;
        }
        if (obj == null || StyleAttribute.class != obj.getClass()) {
            equals = false;
        } else {
            equals = true;
        }
        if (!equals) {
            return false;
        }
        if (this.style == ((StyleAttribute) obj).style) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Objects.hashCode(this.style);
    }

    public final String toString() {
        return TextFormatter.concat("StyleAttribute{style=", String.valueOf(this.style), "}");
    }
}
