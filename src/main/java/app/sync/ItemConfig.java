package app.sync;

/**
 * The settings an outbox panel runs with (the wallet menu's item holder keeps it as its config):
 * the session's preference store.
 */
public final class ItemConfig {
    public final PreferenceStore preferences;

    public ItemConfig(PreferenceStore preferences) {
        this.preferences = preferences;
    }
}
