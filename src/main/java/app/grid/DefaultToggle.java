/*
 * Toggleable backed by a public flag that starts out enabled.
 */
package app.grid;

public final class DefaultToggle implements Toggleable {
    public boolean enabled = true;

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }
}
