package inject;

import javax.inject.Provider;

/**
 * Hands out a value built or kept beforehand, by kind: 24 is the referral share screen's
 * settings (ShareSettingsPresenter type 0), given as they are.
 */
public final class ValueProvider implements Provider {
    public final Object value;
    public final int kind;

    public ValueProvider(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            default:
                return this.value;
        }
    }
}
