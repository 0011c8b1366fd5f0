package app.booking2;

import app.checkout2.CheckoutPresenter;
import app.checkout2.SearchHolder;
import app.injection.AppComponent;
import app.messages.CodeActivationResult;
import app.messages.JoinReferralRequest;
import app.messages.JoinReferralResponse;
import app.notify.ViewContext;
import app.order.flow.OrderScreen;
import app.presenter.state.CloseButtonEvent;
import app.screen3.CancelEventWrapper;
import app.screen3.PromoCodeEvent;
import app.util4.CollectionUtils;
import app.wiring.EnumValueBase;

/**
 * The trip details screen (RouteFactory kinds 15 and 17). The screen that opened it reads
 * pendingAction once it closes (ResultMapper kind 13): the action the passenger chose here, null
 * when none was chosen. The trip's "Apply coupon" opens it on PassengerAddPromoActivity: the promo
 * screen's code form (as ReferralPresenter binds it), whose joined code's coupon is the action.
 */
public final class TripDetailsPresenter extends OrderScreen {
    /** The action chosen on this screen for its opener; null until the screen sets one. */
    public Object pendingAction;
    /** The code as typed, normalized (null while none). */
    public String currentCode;

    public TripDetailsPresenter(ViewContext viewContext) {
        super(viewContext);
        this.eventFactory = new PairCombiner2(6);
        this.publish(CloseButtonEvent.SET_CLOSE_BUTTON_AS_CROSS, Boolean.TRUE);
    }

    @Override
    public void inject(AppComponent appComponent) {
        CheckoutPresenter form = new CheckoutPresenter(appComponent.serviceDependencies(), 0);
        SearchHolder view = (SearchHolder) form.viewHolder;
        view.header.setBackVisible(false);
        view.header.setCloseVisible(false);
        view.mapLayer.setValue(form.getStrings().promoCodeTitle());
        view.description.setText(form.getStrings().referralCodeTitle());
        view.codeField.requestFocus();
        view.codeField.setLabel(form.getStrings().referralCodeHint());
        view.activateButton.setValue(form.couponDetails().getActivateLabel());
        form.clock = appComponent.provideAnalytics();
        presenter = form;
    }

    @Override
    public void onEvent(EnumValueBase event) {
        CancelEventWrapper wrapper = (CancelEventWrapper) event;
        switch (((PromoCodeEvent) wrapper.kind).ordinal()) {
            case 0:
                close();
                break;
            case 1:
                currentCode = CollectionUtils.normalize((String) wrapper.value);
                publish(CloseButtonEvent.SHOW_ERROR, null);
                break;
            default:
                // The code joined: its coupon is the action (the opener puts it on the order), or its error shows.
                JoinReferralRequest request = new JoinReferralRequest();
                request.referralCode = currentCode;
                subscriptions.add(getSession().request(request).subscribe(answer -> {
                    JoinReferralResponse joined = (JoinReferralResponse) answer;
                    if (joined.status == CodeActivationResult.SUCCEEDED) {
                        pendingAction = joined.couponId;
                        close();
                    } else {
                        publish(CloseButtonEvent.SHOW_ERROR, joined.status);
                    }
                }, error -> logger.error("Error on send join referral", error)));
        }
    }
}
