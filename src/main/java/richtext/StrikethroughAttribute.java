/*
 * A stateless TextAttribute used through the shared INSTANCE. copy returns that same object,
 * equals treats every StrikethroughAttribute as equal, and the constant hash of 0 matches that.
 */
package richtext;

public final class StrikethroughAttribute extends TextAttribute {
    public static final StrikethroughAttribute INSTANCE = new StrikethroughAttribute();

    @Override // richtext.TextAttribute
    public final TextAttribute copy() {
        return this;
    }

    public final boolean equals(Object obj) {
        if (obj != null) {
            if (this != obj && StrikethroughAttribute.class != obj.getClass()) {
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
        return "StrikethroughAttribute{}";
    }
}
