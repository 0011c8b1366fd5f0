/*
 * A TextAttribute that holds the int argbColor. copy, equals and hashCode all depend only on that
 * int, so two instances with the same value are equal and hash the same.
 */
package richtext;

import app.util.StringUtils;

public final class ArgbColorAttribute extends TextAttribute {
    public final int argbColor;

    public ArgbColorAttribute(int argbColor) {
        this.argbColor = argbColor;
    }

    @Override // richtext.TextAttribute
    public final TextAttribute copy() {
        return new ArgbColorAttribute(this.argbColor);
    }

    public final boolean equals(Object obj) {
        boolean equals;
        if (this == obj) {
            return true;
        }
        if (obj == null || ArgbColorAttribute.class != obj.getClass()) {
            equals = false;
        } else {
            equals = true;
        }
        if (!equals) {
            return false;
        }
        if (this.argbColor == ((ArgbColorAttribute) obj).argbColor) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Integer.hashCode returns the int itself, so the hash equals argbColor; for example, a
        // color value of 5 hashes to 5.
        return Integer.valueOf(this.argbColor).hashCode();
    }

    public final String toString() {
        return StringUtils.buildWithInt(new StringBuilder("ColorAttribute{argbColor="), this.argbColor, "}");
    }
}
