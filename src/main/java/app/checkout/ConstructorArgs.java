package app.checkout;

/**
 * Carries a screen's variant into the overridden method that its base constructor calls, for the
 * screens whose variant field that method reads: Java runs nothing of a constructor before its
 * super call, so the constructor keeps the value here in the super call's argument, and the method
 * takes it before it reads the field.
 */
public final class ConstructorArgs {
    private static final ThreadLocal<Integer> KEPT = new ThreadLocal<>();

    private ConstructorArgs() {
    }

    /** Keeps value for the constructor running on this thread and gives arg back unchanged. */
    public static <T> T keep(int value, T arg) {
        KEPT.set(value);
        return arg;
    }

    /**
     * The value the running constructor kept, taken once; current (the field as it stands) when
     * nothing is kept, as on every later call.
     */
    public static int take(int current) {
        Integer kept = KEPT.get();
        if (kept == null) {
            return current;
        }
        KEPT.remove();
        return kept;
    }
}
