/*
 * A TextAttribute that carries one AccentColor, with value equality, so two instances with the
 * same color are interchangeable as map keys or list elements.
 */
package richtext;

import app.text.TextFormatter;

import java.util.Objects;

public final class AccentColorAttribute extends TextAttribute {
    public final AccentColor color;

    public AccentColorAttribute(AccentColor accentColor) {
        this.color = accentColor;
    }

    @Override // richtext.TextAttribute
    public final TextAttribute copy() {
        return new AccentColorAttribute(this.color);
    }

    public final boolean equals(Object obj) {
        boolean equals;
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so a subclass or another attribute type never equals
        // this one. Colors are enum constants, so they are compared with ==.
        if (obj == null || AccentColorAttribute.class != obj.getClass()) {
            equals = false;
        } else {
            equals = true;
        }
        if (!equals) {
            return false;
        }
        if (this.color == ((AccentColorAttribute) obj).color) {
            return true;
        }
        return false;
    }

    /**
     * Objects.hashCode gives 0 for a null color, so a null color compares equal only to another
     * null color.
     */
    public final int hashCode() {
        return Objects.hashCode(this.color);
    }

    public final String toString() {
        return TextFormatter.concat("CustomColorAttribute{color=", String.valueOf(this.color), "}");
    }
}
