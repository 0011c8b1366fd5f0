/*
 * Runnable that clears one hint on the settings screen by calling updateHint(null) on one of five
 * parts, chosen by action. The presenter's view must be a ScreenComponents, or the cast throws.
 */
package app.profile;

import app.presentation2.ScreenComponents;

public final class ViewActionRunner implements Runnable {
    public final int action;
    public final SettingsPresenter topUpView;

    public ViewActionRunner(SettingsPresenter settingsPresenter, int i) {
        this.action = i;
        this.topUpView = settingsPresenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                ((ScreenComponents) this.topUpView.view).presenter.updateHint(null);
                return;
            case 1:
                ((ScreenComponents) this.topUpView.view).detailsState.updateHint(null);
                return;
            case 2:
                ((ScreenComponents) this.topUpView.view).loadState.updateHint(null);
                return;
            case 3:
                ((ScreenComponents) this.topUpView.view).transactionState.updateHint(null);
                return;
            // Any action outside 0 to 3, such as 4 or -1, clears the topUpState hint.
            default:
                ((ScreenComponents) this.topUpView.view).topUpState.updateHint(null);
                return;
        }
    }
}
