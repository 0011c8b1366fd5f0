package app.phone;

import app.contact.ContactFormView;
import app.notifications.TopUpFeature;

/**
 * Runs on each text change of the phone and email form (TopUpFeature variant 1): the changed
 * field's error is cleared while the user corrects it (kind 0 the email, 1 the phone number).
 */
public final class PhoneFormMappers implements Runnable {
    public final TopUpFeature feature;
    public final int kind;

    public PhoneFormMappers(TopUpFeature feature, int kind) {
        this.feature = feature;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ContactFormView form = (ContactFormView) this.feature.screen;
        switch (this.kind) {
            case 0:
                form.emailField.setError(null);
                return;
            case 1:
                form.phoneNumberField.setError(null);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
