package preferences;

import storage.KeyValueStore;

/**
 * Flags recording which onboarding hints the passenger has already seen, kept as strings in a
 * key-value store.
 */
public final class OnboardingPreferences {
    public final KeyValueStore storage;

    public OnboardingPreferences(KeyValueStore storage) {
        this.storage = storage;
    }
}
