package app.util;

import app.dialog.FetchController;

import java.util.function.Predicate;

/**
 * Passes the url records the fetch controller does not hold among its active keys yet (the
 * records a new merged list adds). Callers hold the controller's lock.
 */
public final class HostFilter implements Predicate {
    public final FetchController controller;
    public final int kind;

    public HostFilter(FetchController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public boolean test(Object record) {
        return !controller.activeKeys.contains(record);
    }
}
