package app.state2;

import flags.StateFlag;

/**
 * Exposes activity, visibility and loading flags, plus lookup of a provider by context.
 */
public interface StateQuery {
    StateFlag STATE_ON = new StateFlag(1);
    StateFlag STATE_OFF = new StateFlag(2);
    StateFlag STATE_NONE = new StateFlag(0);

    boolean isActive();

    boolean isVisible();

    StateProvider getState(int context);

    boolean isLoading();

    // The same flags under the names that message printers use: an active field is skipped, a
    // visible one is printed even when null, a loading one prints "{..}" in place of its value.

    default boolean isSkipped() {
        return isActive();
    }

    default boolean isHidden() {
        return isActive();
    }

    default boolean includesNull() {
        return isVisible();
    }

    default boolean includesNulls() {
        return isVisible();
    }

    default boolean showsNull() {
        return isVisible();
    }

    default boolean isCollapsed() {
        return isLoading();
    }

    /**
     * The state for the fields of a nested message, by that message's id.
     */
    default StateProvider nested(int context) {
        return getState(context);
    }

    default StateProvider getStateAt(int context) {
        return getState(context);
    }

    default StateProvider getChild(int context) {
        return getState(context);
    }
}
