// Stand-in for R8's null-check helper (shrinker output, no library): fails on a missing value.
package Y5;

public final class j_2 {
    private j_2() {
    }

    public static void w(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
