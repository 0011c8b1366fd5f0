package app.booking2;

import app.presenter.state.DestinationAddressMode;
import app.tuple.EtaPair;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Takes MenuPresenter's combined states: kind 0 the menu's rows (CollectionFilter kind 0's list),
 * sent to the view as SET_MENU_ITEMS; kind 1 the pair of whether payment items exist and whether
 * a merchant is known (PipelineFunction 14), whose first part is whether the wallet onboarding is
 * to run.
 */
public final class MenuStateConsumer implements Consumer {
    public final MenuPresenter presenter;
    public final int kind;

    public MenuStateConsumer(MenuPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        if (this.kind == 0) {
            this.presenter.sendState(DestinationAddressMode.SET_MENU_ITEMS, value);
            return;
        }
        EtaPair pair = (EtaPair) value;
        this.presenter.onboardingPending = Boolean.TRUE.equals(pair.first);
    }
}
