package app.profile;

import app.contact.ContactFormView;
import app.notifications.TopUpFeature;

/**
 * Runs on each text change of the personal data form (TopUpFeature variant 2): the changed
 * field's error is cleared while the user corrects it (kind 0 the name, 1 the surname, 2 the
 * email, 3 the phone number).
 */
public final class ProfileFormMappers implements Runnable {
    public final TopUpFeature feature;
    public final int kind;

    public ProfileFormMappers(TopUpFeature feature, int kind) {
        this.feature = feature;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ContactFormView form = (ContactFormView) this.feature.screen;
        switch (this.kind) {
            case 0:
                form.nameField.setError(null);
                return;
            case 1:
                form.surnameField.setError(null);
                return;
            case 2:
                form.emailField.setError(null);
                return;
            case 3:
                form.phoneNumberField.setError(null);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
