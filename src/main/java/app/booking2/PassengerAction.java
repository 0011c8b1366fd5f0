/*
 * Runs a side effect on an order screen when fired. Kind 0 records the wallet onboarding analytics
 * event and stores true, as text, under the wallet onboarding preference key. Every other kind
 * posts SHOW_PROGRESS with FALSE.
 */
package app.booking2;
import home.OrderScreen;

import analytics2.Analytics;
import app.analytics.params.ParamDefaults;
import app.sync.PreferenceStore;
import app.presenter.state.MainScreenState;

import io.reactivex.rxjava3.functions.Action;

public final class PassengerAction implements Action {
    public final OrderScreen screen;
    public final int kind;

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        OrderScreen orderScreen = this.screen;
        switch (this.kind) {
            case 0:
                orderScreen.getClass();
                int defaultKind = ParamDefaults.DEFAULT_KIND;
                Analytics.trackBare("Wallet_Onboarding");
                // getClass() on the store makes a null store throw before anything is written.
                PreferenceStore onboardingStore = orderScreen.analyticsHolder.preferences;
                onboardingStore.getClass();
                // putString takes text, so the flag is stored as the string form of true.
                String shown = String.valueOf(true);
                onboardingStore.putString("ONBOARDING_WALLET_KEY", shown);
                return;
            default:
                orderScreen.postState(MainScreenState.SHOW_PROGRESS, Boolean.FALSE);
                return;
        }
    }

    public PassengerAction(OrderScreen orderScreen, int i) {
        this.kind = i;
        this.screen = orderScreen;
    }
}
