/*
 * Clears the hint of one registration text field, chosen by field: 0 for national number, 1 for
 * document value, 2 for full name, and any other value for email. RegistrationPresenter attaches
 * one to each field's change subscription, so editing a field drops the hint set for a validation
 * error.
 */
package registrationform;

public final class ActionRunnable implements Runnable {
    public final RegistrationPresenter presenter;
    public final int field;

    public ActionRunnable(RegistrationPresenter registrationPresenter, int i) {
        this.field = i;
        this.presenter = registrationPresenter;
    }

    @Override
    public final void run() {
        switch (this.field) {
            case 0:
                ((RegistrationScreen) this.presenter.screen).nationalNumberField.updateHint(null);
                break;
            case 1:
                ((RegistrationScreen) this.presenter.screen).dniValueField.updateHint(null);
                break;
            case 2:
                ((RegistrationScreen) this.presenter.screen).fullNameField.updateHint(null);
                break;
            default:
                ((RegistrationScreen) this.presenter.screen).emailField.updateHint(null);
                break;
        }
    }
}
