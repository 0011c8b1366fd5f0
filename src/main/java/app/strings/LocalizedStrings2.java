package app.strings;

/**
 * A module instance that the dependency graphs are built with; it carries no state beyond the
 * kind it was made with (0 for the strings component, 10 for the binding component).
 */
public final class LocalizedStrings2 {
    public final int kind;

    public LocalizedStrings2(int kind) {
        this.kind = kind;
    }
}
