/*
 * Holds four int margins as an immutable value with field-by-field equality and a combined hash.
 * It is built directly, or through the flagged decoding constructor, which refuses input missing
 * any of the four fields.
 */
package app.config.stats;

import app.util.StringUtils;

import org.jetbrains.annotations.NotNull;

public final class ViewFinderMargins {

    @NotNull
    public static final ViewFinderMarginsCompanion Companion = new ViewFinderMarginsCompanion();
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public ViewFinderMargins(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ViewFinderMargins)) {
            return false;
        }
        ViewFinderMargins that = (ViewFinderMargins) o;
        // Fields are checked left, top, right, bottom, returning false at the first mismatch.
        if (this.left != that.left) {
            return false;
        }
        if (this.top != that.top) {
            return false;
        }
        if (this.right != that.right) {
            return false;
        }
        return this.bottom == that.bottom;
    }
    @Override public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31. For left 1, top 2, right 3 and
        // bottom 4, ((1*31+2)*31+3)*31+4 = 31810. Order matters, and large values wrap on int
        // overflow.
        return (((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom);
    }
    @Override public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("ViewFinderMargins(left=").append(this.left).append(", top=").append(this.top).append(", right=").append(this.right).append(", bottom="), this.bottom, ")");
    }

    public ViewFinderMargins(int flags, int left, int top, int right, int bottom) {
        // 15 is binary 1111, one bit per field, and all four must be set. Flags 15 passes, but
        // flags 7 gives 7 & 15 = 7 and throws.
        if (15 != (flags & 15)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(flags, 15, ViewFinderMarginsSerializer.descriptor);
            // Never reached, since the helper throws; it ends the branch for the compiler.
            throw null;
        }
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

}
