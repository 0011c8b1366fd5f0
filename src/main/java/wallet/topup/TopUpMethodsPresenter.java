/*
 * Presenter for a screen that lists top-up payment methods. The constructor copies the given
 * methods, onEnter sends that copy to the view, and createFlow builds the TopUpFeature view with
 * its title and a list listener. handleEvent either records a chosen method in selectedMethod and
 * closes the screen, or just closes it on the other handled action. Callers therefore read
 * selectedMethod after the screen finishes, and it stays null if no method was picked.
 */
package wallet.topup;

import java.util.ArrayList;
import java.util.List;

import app.payment2.PaymentMethod;

import app.state3.TopUpMethodsAction;

import app.ui.events.DialogEvent;
import app.ui.events.TopUpAction;

import app.checkout.BaseScreenPresenter;
import app.notifications.TopUpFeature;
import app.notify.ViewContext;
import app.topupmethods.TopUpMethodsListener;
import app.topup.methods.TopUpMethodsView;
import app.wiring.EnumValueBase;
import app.wiring.ServiceDependencies;
import presenter.BasePresenter;

public final class TopUpMethodsPresenter extends BaseScreenPresenter {
    public final ArrayList methods;
    public PaymentMethod selectedMethod;

    public TopUpMethodsPresenter(final ViewContext args,final List methods) {
        super(args);
        // getClass() here only forces a NullPointerException if walletComponent is null.
        this.getAppComponent().walletComponent.getClass();
        this.eventFactory = new ActionEventFactory(2);
        // Copied so that later changes to the caller's list do not alter what onEnter shows.
        this.methods = new ArrayList<>(methods);
    }

    @Override
    public final void onEnter() {
        super.onEnter();
        this.sendAction(TopUpMethodsAction.SHOW_TOP_UP_METHODS, methods);
    }

    @Override
    public final BasePresenter createFlow(final ServiceDependencies deps) {
        final TopUpFeature destination = new TopUpFeature(deps, 4);
        final TopUpMethodsView view = (TopUpMethodsView) destination.view;
        view.titleLabel.update(destination.services.getProfile().topUpMethodsTitle());
        view.methodsList.setListener(new TopUpMethodsListener(destination, 0));
        return destination;
    }

    @Override
    public final void handleEvent(final EnumValueBase e) {
        final DialogEvent event = (DialogEvent) e;
        // Dispatch is on the ordinal, so reordering the TopUpAction constants changes which branch
        // runs; ordinals other than 0 and 1 are ignored.
        switch (((TopUpAction) event.kind).ordinal()) {
            case 1:
            {
                this.selectedMethod = (PaymentMethod) event.value;
                // falls through to close the screen
            }
            // Reached both directly and by fall-through from the selection case.
            case 0 : {
                this.finish();
            }
        }
    }

}
