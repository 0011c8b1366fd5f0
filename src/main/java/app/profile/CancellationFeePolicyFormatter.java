package app.profile;

import app.presentation2.ScreenComponents;

/**
 * Clears the hint of one field of the profile screen as it is edited. 0 is the referral code, 1
 * the email, 2 the emergency number, 3 the name; any other value clears the national number's
 * hint.
 */
public final class CancellationFeePolicyFormatter implements Runnable {
    public final SettingsPresenter presenter;
    public final int field;

    public CancellationFeePolicyFormatter(SettingsPresenter presenter, int field) {
        this.presenter = presenter;
        this.field = field;
    }

    @Override
    public final void run() {
        ScreenComponents components = (ScreenComponents) this.presenter.screen;
        switch (this.field) {
            case 0:
                components.presenter.updateHint(null);
                break;
            case 1:
                components.detailsState.updateHint(null);
                break;
            case 2:
                components.loadState.updateHint(null);
                break;
            case 3:
                components.transactionState.updateHint(null);
                break;
            default:
                components.topUpState.updateHint(null);
                break;
        }
    }
}
