/*
 * A stateless marker attribute shared through INSTANCE. copy returns itself, and every
 * UnderlineAttribute equals every other, consistent with the constant hash of 0.
 */
package richtext;

public final class UnderlineAttribute extends TextAttribute {
    public static final UnderlineAttribute INSTANCE = new UnderlineAttribute();

    @Override // richtext.TextAttribute
    public final TextAttribute copy() {
        return this;
    }

    public final boolean equals(Object obj) {
        if (obj != null) {
            if (this != obj && UnderlineAttribute.class != obj.getClass()) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        return "UnderlineAttribute{}";
    }
}
