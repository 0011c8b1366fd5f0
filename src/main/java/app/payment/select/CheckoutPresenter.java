/*
 * Drives a payment-method picker for a single Order. bindComponent gathers the collaborators, and
 * onAttach then zips the available methods with the saved choice and hands the pair on until
 * PaymentMethodsConsumer turns it into rows. handleEvent reacts to user events by saving a
 * TrackingContext through paymentController and closing, or by starting an add-card flow whose
 * outcome PaymentMethodsConsumer kind 1 handles. onAttach dereferences paymentController, which
 * only bindComponent assigns.
 */
package app.payment.select;

import app.booking2.SwitchDispatcher;

import checks.Checks;

import app.delivery.TrackingContext;

import app.core2.ComponentFactory;

import app.factory.ActivityNavigator;
import app.factory.CardScreenFactory;
import app.factory.CheckoutInteractor;

import app.helper.CompositeHelper;

import app.injection.AppComponent;

import app.instrument.PaymentRepository;

import app.messages.PaymentMethod2;

import app.order.flow.OrderScreen;

import app.payment.card.CardItem;

import app.payment3.PaymentMethod;

import app.presenter.state.PaymentScreenEvent;

import app.screen3.PaymentMethodEvent;
import app.screen3.PaymentMethodEventMessage;

import app.state.ItemStore;

import app.taxi.tariff.PairFunction;

import app.trips.Order;

import app.util4.CollectionUtils;

import app.notify.ViewContext;

import app.wiring.EnumValueBase;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.operators.mixed.SingleFlatMapObservable;

import java.util.ArrayList;

public final class CheckoutPresenter extends OrderScreen {
    /**
     * Last choice made on this screen, written here and by PaymentMethodsConsumer when a new card
     * is saved.
     */
    public TrackingContext selectedPayment;
    public CheckoutInteractor paymentRepository;
    public CompositeHelper cardLookup;
    public PaymentRepository paymentController;
    public final Order order;
    /**
     * Cards taken from the order once at construction; the row builder matches card labels against
     * this list, and a null list yields no card rows.
     */
    public final ArrayList cards;

    public CheckoutPresenter(ViewContext viewContext, Order order2) {
        super(viewContext);
        this.order = order2;
        this.cards = order2.getCards();
        this.eventFactory = new PairFunction(5);
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        setState(PaymentScreenEvent.ALLOW_ADD_CARD, CollectionUtils.hasAny(this.cards));
        PaymentRepository paymentRepository2 = this.paymentController;
        Order order2 = this.order;
        // The zip emits only after both Singles succeed and errors if either fails.
        Single single = Single.zip(paymentRepository2.loadPaymentMethods(order2), this.paymentController.getPaymentMethod(order2), new CheckoutLambdas(0));
        Disposable[] disposables = {new SingleFlatMapObservable(single, new SwitchDispatcher(this, 23)).subscribe(new PaymentMethodsConsumer(this, 0))};
        subscriptions.addAll(disposables);
    }

    @Override
    public final void bindComponent(AppComponent appComponent) {
        this.presenter = appComponent.getPresenter();
        // The payment list's Done and add-card buttons' words, as the order's payment list gives them (SelectPaymentMethodPresenter).
        ((app.payment.PaymentPresenter) ((app.screens.ScreenDelegate) presenter).interactor).doneButton.setValue(presenter.strings().paymentDoneText());
        ((app.payment.PaymentPresenter) presenter.view).addCardButton.setValue(presenter.couponDetails().addCardText());
        CheckoutInteractor interactor = ((ComponentFactory) appComponent.module).checkoutInteractor();
        Checks.checkNotNull(interactor);
        this.paymentRepository = interactor;
        this.cardLookup = appComponent.features().createHolder();
        this.paymentController = appComponent.provideMapUseCase();
    }

    @Override
    public final void handleEvent(EnumValueBase enumValueBase) {
        PaymentMethodEventMessage paymentMethodEventMessage = (PaymentMethodEventMessage) enumValueBase;
        int ordinal = ((PaymentMethodEvent) paymentMethodEventMessage.kind).ordinal();
        // Ordinals 0 and 1 go straight to finish without saving anything.
        if (ordinal != 0 && ordinal != 1) {
            Order order3 = this.order;
            if (ordinal == 2) {
                CheckoutInteractor checkoutInteractor = this.paymentRepository;
                ItemStore itemStore = Checks.storeOf(order3);
                checkoutInteractor.getClass();
                CardScreenFactory checkoutFunction = new CardScreenFactory(checkoutInteractor, itemStore, 2);
                ActivityNavigator checkoutCallback = new ActivityNavigator(checkoutInteractor, 15);
                // The add-card branch returns without finishing; PaymentMethodsConsumer kind 1
                // saves and finishes once a non-pending card result arrives.
                Disposable[] disposables = {checkoutInteractor.executor.execute(this, checkoutFunction, checkoutCallback).subscribe(new PaymentMethodsConsumer(this, 1))};
                subscriptions.addAll(disposables);
                return;
            }
            Object value = paymentMethodEventMessage.value;
            TrackingContext trackingContext;
            if (ordinal == 3) {
                // Ordinal 3 carries a card label, which is resolved against the order's cards
                // through cardLookup.
                CardItem findMatchingEntry = this.cardLookup.findMatchingEntry((String) value, this.cards);
                trackingContext = new TrackingContext(PaymentMethod.CREDIT_CARD, findMatchingEntry);
            } else if (ordinal != 5) {
                // Ordinal 4 and any ordinal above 5 are ignored, and the screen stays open.
                return;
            } else {
                trackingContext = new TrackingContext(((PaymentMethod2) value).paymentMethodType, (CardItem) null);
            }
            this.selectedPayment = trackingContext;
            // The choice is saved before the finish call below runs.
            this.paymentController.savePaymentMethod(order3, trackingContext);
        }
        finish();
    }
}
