// Stand-in for androidx.core's PaintCompat internals (its per-thread pair of Rects, private in the library): the bounds pair a glyph check measures into.
package graphics;

public final class PaintHelper {
    /** One pair of Rects per thread, made on first use and cleared before each reuse. */
    public static final ThreadLocal rectPair = new ThreadLocal();

    private PaintHelper() {
    }
}
