/*
 * A value control that registers error and state observers, and shows or clears messages and
 * titles by id.
 */
package ui.contract;

import java.util.function.Consumer;

public interface FormView extends ValueControl {
    void observeErrors(Consumer consumer);
    void observeState(Consumer consumer);

    void showError(String id);
    void showWarning(String id);
    void showInfo(String id);
    void clearMessages();
    void showTitle(String id);
}
