/*
 * Presenter for the saved-cards screen: it builds the view, follows the saved-card store and turns
 * the view's list events into actions. onStart subscribes to the store, so every change is mapped
 * to rows and sent through showCards. handleEvent dispatches on the event kind to go back, record
 * the swipe demo, start the add-card flow or remove cards, using the CardsConsumer and CardsAction
 * variants as callbacks. All subscriptions go into the shared subscriptions container, and the
 * list passed to the constructor feeds both the add-card flow and clearMatchingAsync.
 */
package app.cards2;

import wallet.topup.ActionEventFactory;
import app.callbacks.SwitchCallback;
import app.checkout.BaseScreenPresenter;
import checks.Checks;
import app.injection.AppComponent;
import app.dispatch.TaggedDispatcher;
import app.dispatch2.ViewModelProviderHelper;
import app.factory.CheckoutInteractor;
import app.factory.SwitchFactory;
import app.factory.TripScreenRouter;
import app.helper.CompositeHelper;
import app.helper.PipelineFunction;
import app.items.SwitchFunction;
import app.logging.Logger;
import demo.DemoList;
import app.plugins.ActionConsumer;
import app.plugins.ErrorLogConsumer;
import app.cards.CardsState;
import app.location.CollectionBinder;
import app.payment2.DeletePaymentAccountResult;
import analytics.ProviderCache;
import app.ride.RideSession;
import app.wiring.ServiceDependencies;
import app.strings.FeatureComponent;
import app.state3.SavedCardAction;
import app.sync.PreferenceStore;
import app.ui.events.CardsListAction;
import app.ui.events.CardsListEvent;
import app.ui.screen.ViewPresenter;
import app.util4.CollectionUtils;
import app.wiring.EnumValueBase;
import app.notify.ViewContext;
import presenter.BasePresenter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapSingle;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnError;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnTerminate;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CardsPresenter extends BaseScreenPresenter {
    public final CheckoutInteractor cardProcessor;
    public final CompositeHelper model;
    /**
     * Built from the component's storage and IO scheduler. Its scheduleHint may return null, in
     * which case no swipe hint is scheduled, and its store is written when the demo is marked as
     * shown.
     */
    public final ViewModelProviderHelper selectedCards;
    /**
     * The constructor's list; when it is empty, onStart sends ALLOW_ADD_CARD false.
     */
    public final List swipeLoader;
    /** The saved cards' helper (the holder the component made), under the name the card rows read it by. */
    public final CompositeHelper cardHelper;
    /** The cards the screen was opened with (the list it was given), under the name the card rows read it by. */
    public final List cards;

    public CardsPresenter(ViewContext appComponent, List list) {
        super(appComponent);
        FeatureComponent savedCardsComponent = getGraph().savedCards;
        this.model = savedCardsComponent.createHolder();
        AppComponent coreComponent = savedCardsComponent.component;
        PreferenceStore preferenceStore = coreComponent.provideStorage();
        Checks.checkNotNull(preferenceStore);
        Scheduler scheduler = coreComponent.provideIoScheduler();
        Checks.checkNotNull(scheduler);
        this.selectedCards = new ViewModelProviderHelper(preferenceStore, scheduler);
        this.cardProcessor = savedCardsComponent.config.checkoutInteractor();
        this.swipeLoader = list;
        this.cardHelper = this.model;
        this.cards = list;
        this.eventFactory = new ActionEventFactory(9);
    }

    @Override
    public final void onStart() {
        super.onStart();
        CollectionBinder collectionBinder = (CollectionBinder) this.model.secondary;
        CompositeDisposable compositeDisposable = this.subscriptions;
        // Emits the current cards first, then every later change: the cards grouped by label (getAll, the index
        // that removalChanged publishes), as the rows read them
        compositeDisposable.addAll(collectionBinder.store.removalChanged.startWithArray(new Collection[]{collectionBinder.getAll()}).subscribe(new CardsConsumer(this, 1)));
        // Example: a list with one entry sends true, and an empty list sends false.
        sendAction(SavedCardAction.ALLOW_ADD_CARD, Boolean.valueOf(!this.swipeLoader.isEmpty()));
    }

    /**
     * Maps each stored card to a row with SwitchFunction variant 15 and sends the rows as
     * SHOW_CARDS. It then asks selectedCards whether the swipe hint applies to these rows. A
     * non-null Completable is subscribed, so on completion CardsAction 2 fires
     * SHOW_CARDS_SWIPE_DEMO and errors go to the logger.
     */
    public final void showCards(Collection cardsCollection) {
        ArrayList list = CollectionUtils.mapAll(cardsCollection, new SwitchFunction(this, 15));
        sendAction(SavedCardAction.SHOW_CARDS, list);
        Completable completable = this.selectedCards.scheduleHint(list, DemoList.CARDS);
        if (completable != null) {
            this.subscriptions.addAll(completable.subscribe(new CardsAction(this, 2), new ErrorLogConsumer(this.logger, 11)));
        }
    }

    /**
     * Builds the view presenter and fills the toolbar, header, list text and empty state from the
     * configured strings. The picker's listener is a TaggedDispatcher with tag 4.
     */
    @Override
    public final BasePresenter createView(ServiceDependencies viewContext) {
        BasePresenter cardsState = new app.cards.CardsPresenter(viewContext, 0);
        CardsState cardsLayout = (CardsState) cardsState.binding;
        cardsLayout.toolbar.setContent(cardsState.icons.get("ARROW_LEFT"));
        ViewPresenter viewPresenter = cardsLayout.toolbar;
        RideSession userProfileConfig = cardsState.config;
        viewPresenter.setText(userProfileConfig.getStrings().cardsTitle());
        cardsLayout.header.setContent(userProfileConfig.getStrings().cardsSubtitle());
        cardsLayout.cardsList.setContent(userProfileConfig.getStrings().cardsDescription());
        cardsLayout.cardPicker.setListener(new TaggedDispatcher(cardsState, 4));
        // The add button's word, as the payment ways word their add-card button (CouponDetails.addCardText).
        cardsLayout.actionButton.setText(cardsState.couponDetails().addCardText());
        // The empty state shows the title and message on two lines, joined by a newline before
        // formatting.
        cardsLayout.emptyState.setContent(CollectionUtils.formatText(userProfileConfig.getStrings().emptyTitle() + "\n" + userProfileConfig.getStrings().emptyMessage()));
        return cardsState;
    }

    /**
     * Dispatches on the ordinal of the event's CardsListAction kind: 0 goes back, 1 marks the
     * swipe demo as shown, 2 adds a card, 3 clears by value and 4 deletes by key. Any other
     * ordinal is ignored. The event value is read only for 3 and 4, where it is cast to String.
     */
    @Override
    public final void handleEvent(EnumValueBase enumValueBase) {
        CompositeHelper compositeHelper = this.model;
        int ordinal = ((CardsListAction) ((CardsListEvent) enumValueBase).kind).ordinal();
        if (ordinal == 0) {
            goBack();
            return;
        }
        if (ordinal == 1) {
            // Remember that the swipe demo has been shown
            PreferenceStore preferenceStore = (PreferenceStore) this.selectedCards.store;
            String value = String.valueOf(true);
            ProviderCache preferences = preferenceStore.backend;
            // The value is written to storage and also pushed to the key's subject if one is
            // registered, so current observers see it without rereading storage. With no subject,
            // only storage changes.
            preferences.storage.putString("DEMO_SWIPE_FOR_CARDS_LIST", value);
            Observer observer = (Subject) preferences.entries.get("DEMO_SWIPE_FOR_CARDS_LIST");
            if (observer != null) {
                observer.onNext(Optional.ofNullable(value));
            }
            return;
        }
        CompositeDisposable compositeDisposable = this.subscriptions;
        List list = this.swipeLoader;
        if (ordinal == 2) {
            CheckoutInteractor checkoutInteractor = this.cardProcessor;
            SwitchFactory switchFactory = new SwitchFactory(checkoutInteractor, list, 8);
            // The add-card flow gets the list through SwitchFactory variant 8 and a
            // TripScreenRouter; its result reaches CardsConsumer 0.
            compositeDisposable.addAll(checkoutInteractor.addCardFlow.startForResult(this, switchFactory, new TripScreenRouter(checkoutInteractor, 25)).subscribe(new CardsConsumer(this, 0)));
            return;
        }
        Object obj = ((CardsListEvent) enumValueBase).value;
        if (ordinal == 3) {
            // Progress turns on at subscribe (CardsConsumer 2) and off on success or error alike
            // (CardsAction 0).
            compositeDisposable.addAll(compositeHelper.clearMatchingAsync((String) obj, list).doOnSubscribe(new CardsConsumer(this, 2)).doOnTerminate(new CardsAction(this, 0)).subscribe());
        } else {
            if (ordinal != 4) {
                return;
            }
            String str = (String) obj;
            CollectionBinder collectionBinder = (CollectionBinder) compositeHelper.secondary;
            // Reads inside out: every card stored under the key goes through SwitchCallback 5 as
            // one Single each, the results are collected into a list, and PipelineFunction 23 maps
            // that list to one result. For example, a key with two cards gives two Singles and a
            // two-item list. With delayErrors false, the first failing Single ends the chain; the
            // error is logged and replaced with ERROR. ActionConsumer gets the presenter and key
            // at subscribe, CardsAction 1 runs at termination, and CardsConsumer 3 handles the
            // result.
            compositeDisposable.addAll(new SingleDoOnTerminate(new SingleDoOnSubscribe(new SingleOnErrorReturn(new SingleDoOnError(new SingleMap(new ObservableFlatMapSingle(Observable.fromIterable(collectionBinder.getByKey(str)), new SwitchCallback(collectionBinder, 5), false).toList(), new PipelineFunction(23)), new ErrorLogConsumer((Logger) compositeHelper.primary, 15)), null, DeletePaymentAccountResult.ERROR), new ActionConsumer(5, this, str)), new CardsAction(this, 1)).subscribe(new CardsConsumer(this, 3)));
        }
    }
}
