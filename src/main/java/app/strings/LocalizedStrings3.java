package app.strings;

import app.roles.RoleDetails;

/**
 * A module instance that the dependency graphs are built with; it carries no state beyond the
 * kind it was made with (0 for the strings component, 10 for the binding component).
 */
public final class LocalizedStrings3 extends RoleDetails {
    public final int kind;

    public LocalizedStrings3(int kind) {
        super(kind);
        this.kind = kind;
    }
}
