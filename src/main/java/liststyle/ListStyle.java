package liststyle;

/**
 * How a list screen draws its rows, chosen by kind (as the screens pass it: 1 the stops list's
 * rows, 14 the saved places' rows); the list's row binder reads it.
 */
public final class ListStyle {
    public final int kind;

    public ListStyle(int kind) {
        this.kind = kind;
    }
}
