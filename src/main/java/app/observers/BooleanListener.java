/*
 * Listener notified with the new boolean value when something toggles.
 */
package app.observers;

public interface BooleanListener {
    void onToggle(boolean value);
}
