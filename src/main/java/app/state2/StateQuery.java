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
}
