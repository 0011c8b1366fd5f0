package home;

import app.presenter.state.MainScreenState;

import io.reactivex.rxjava3.functions.Action;

/**
 * What OrderScreen runs when one of its flows ends, however it ends: kind 0 after the wallet
 * onboarding flow (checkOnboarding), kind 1 after a wallet action's single (runWalletAction).
 */
public final class FinallyAction implements Action {
    public final OrderScreen screen;
    public final int kind;

    public FinallyAction(OrderScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                // The onboarding has been shown: checkOnboarding counts any stored value as done.
                this.screen.analyticsHolder.preferences.putString("ONBOARDING_WALLET_KEY", String.valueOf(true));
                return;
            default:
                // runWalletAction shows progress before the action; it ends with the single.
                this.screen.sendState(MainScreenState.SHOW_PROGRESS, Boolean.FALSE);
                return;
        }
    }
}
