/*
 * Routes RxJava emissions to many unrelated owners through one Consumer whose behaviour is picked
 * by the integer kind given at construction. target is the object acted on, argument is a value
 * captured when the consumer was built, and the accepted value o is the emitted item or error.
 * Each branch casts these three to the types its case expects, so a kind paired with the wrong
 * target or argument fails with ClassCastException only when accept runs. Several branches start
 * fire-and-forget Completables and add the resulting Disposable to the owner's container, so they
 * are disposed together with it. ConnectionMonitor builds kind 0 with itself and its
 * LocationProcessor to re-read settings on every AbTestHolder update.
 */
package app.plugins;

import analytics.AnalyticsComponent;
import analytics.DispatchingAction;
import analytics.EntryStore;
import analytics.MarkPendingAction;
import analytics.RecordAction;

import app.booking2.OrderDetailPresenter;
import app.booking2.TripListPresenter;
import app.booking2.UserInfoPresenter;
import app.cards2.CardsPresenter;
import app.checkout.VerificationCodeHandler;
import app.checkout.flow.ErrorReporter;
import app.context.DeviceStateMonitor;
import app.dispatch3.BaseFlow;
import app.fare.FareInfo;
import app.location.CollectionBinder;
import app.payment.card.CardData;
import app.payment.card.CardItem;
import app.payment2.DeletePaymentAccountResult;
import app.payment2.PaymentAccountStatus;
import app.payment3.AuthenticationPasswordResponse;
import app.payment3.DeliveryChannel;
import app.payment3.AutocompleteHint;
import app.payment3.NearbyPlace;
import app.payment3.Address2;
import app.payment3.Point2;
import app.presenter.state.ReferralState;
import app.provider.LogManager;
import app.provider.ReCaptchaV3Client;
import app.screen.bindings.ScreenModule;
import app.screen.bindings.ScreenSession;
import app.state3.SavedCardAction;
import app.support.PermissionRequester;
import app.sync.OutboxManager;
import app.sync.SyncSession;
import app.taxi.tariff.TariffSectionList;
import app.trip.data.TripRepository;
import app.trips.Order;
import app.trips.Session;
import app.util4.KeyValueEntry;
import app.session3.LocationProcessor;

import compat.ColorResolver;

import app.profile2.PendingItem;

import app.cache2.PlaceService;
import places.PlaceRepository;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;

import itemlist.CachedItem;
import itemlist.SortedItemList;

import messaging.store.ChatIndex;
import messaging.store.StoreUpdateAction;

import java.util.Objects;
import java.util.Optional;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ActionConsumer implements Consumer {
    /**
     * Selects the switch branch in accept; any value outside 0 to 17 falls to the default branch.
     */
    public final int kind;
    /**
     * Receiver of the action, cast per kind; the same field holds a ConnectionMonitor, a
     * presenter, a list or a session depending on kind.
     */
    public final Object target;
    public final Object argument;

    public ActionConsumer(int i, Object o, Object c){
        kind = i;
        target = o;
        argument = c;
    }

    @Override
    public void accept(Object o) {
        switch (kind) {
            // The emitted value is ignored; settings are re-read through the captured
            // LocationProcessor, which is what lets ConnectionMonitor turn connection analytics on
            // or off at runtime.
            case 0:
                ((ConnectionMonitor) target).updateAnalyticsSettings((LocationProcessor) argument);
                break;
            // The handler's presenter field is cast to UserInfoPresenter, and its resultConsumer
            // receives the emitted response together with the captured delivery channel.
            case 1:
                ((UserInfoPresenter) ((VerificationCodeHandler) target).presenter).resultConsumer.accept((AuthenticationPasswordResponse) o, (DeliveryChannel) argument);
                break;
            // Error branch: o is logged as the Throwable, and then the captured callback is called
            // with null so the waiting caller still gets a reply.
            case 2:
                ((DeviceStateMonitor) target).logger.warn("Error on getDeviceInfo.", (Throwable) o);
                ((java.util.function.Consumer) argument).accept(null);
                break;
            case 3:
                SyncSession syncJob = (SyncSession) target;
                AnalyticsComponent syncRepository = syncJob.repository;
                // RecordAction mode 0 receives the repository, the hint's place id and the emitted
                // address; subscribe passes no handlers.
                Disposable syncDisposable = Completable.fromAction(new RecordAction(syncRepository, ((AutocompleteHint) argument).placeId, (Address2) o, 0)).subscribe();
                syncJob.disposables.add(syncDisposable);
                break;
            case 4:
                OutboxManager outboxManager = (OutboxManager) target;
                EntryStore entryStore = outboxManager.repository;
                PendingItem pendingItem = (PendingItem) argument;
                // andThen runs MarkPendingAction only after DispatchingAction completes, so the
                // item is marked not pending only once the dispatch step has finished.
                Completable completable = Completable.fromAction(new DispatchingAction(1, entryStore, pendingItem));
                completable.andThen(new CompletableFromAction(new MarkPendingAction(entryStore, pendingItem, false))).subscribe();
                outboxManager.logger.error("Error on saving document.", (Throwable) o);
                break;
            case 5:
                CardsPresenter cardsPresenter = (CardsPresenter) target;
                // The progress flag is set before the list is rebuilt.
                cardsPresenter.updateState(SavedCardAction.SHOW_CARD_PROCESSING_PROGRESS, Boolean.TRUE);
                Iterable cardGroups = ((CollectionBinder) cardsPresenter.model.secondary).getAll();
                ArrayList remaining = new ArrayList<>();
                // keep every group whose first card does not have the given id
                for (Object group : cardGroups) {
                    // Only the first card of each group is checked, so every group must be
                    // non-empty or next() throws NoSuchElementException. Example: groups led by
                    // ids "a" and "b" with argument "b" leave only the "a" group for showCards.
                    if (!Objects.equals(((CardData) ((CardItem) ((Collection) group).iterator().next()).data).cardId, (String) argument)) {
                        remaining.add(group);
                    }
                }
                cardsPresenter.showCards(remaining);
                break;
            case 6:
                PermissionRequester requester = (PermissionRequester)target;
                // checkPermission returning 0, Android's PERMISSION_GRANTED value, completes the
                // location Completable; the captured callback then receives o whether or not
                // permission was granted.
                if (ColorResolver.checkPermission(requester.getContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    requester.getLocationCompletable().onComplete();
                }
                ((java.util.function.Consumer)argument).accept(o);
                break;
            case 7:
                CollectionBinder collectionBinder = (CollectionBinder)target;
                // Any result other than OK leaves the store untouched.
                if (((DeletePaymentAccountResult) o) == DeletePaymentAccountResult.OK) {
                    CardItem item = (CardItem) argument;
                    PaymentAccountStatus status = ((CardData) item.data).status;
                    boolean flag;
                    // ACCEPTED and ACCEPTED_PENDING accounts take StoreUpdateAction mode 1; every
                    // other status takes mode 2.
                    if (status != PaymentAccountStatus.ACCEPTED && status != PaymentAccountStatus.ACCEPTED_PENDING) {
                        flag = false;
                    }
                    else {
                        flag = true;
                    }
                    ChatIndex cardStore = collectionBinder.store;
                    if (flag == true) {
                        Completable.fromAction(new StoreUpdateAction(cardStore, item, 1)).subscribe();
                    } else {
                        Completable.fromAction(new StoreUpdateAction(cardStore, item, 2)).subscribe();
                    }
                }
                break;
            case 8:
                SortedItemList sortedItemList = (SortedItemList)target;
                // A list of one element has no neighbours to reorder against, so the item is only
                // reloaded in place.
                if (sortedItemList.items.size() == 1) {
                    ((CachedItem)argument).reload();
                }
                else if (sortedItemList.comparator.compare(((CachedItem)argument).item, ((CachedItem)argument).snapshot) != 0) {
                    // The old position is looked up by the snapshot; if it is not found, index
                    // stays negative and that negative value is what the change event reports as
                    // the old position.
                    int index = sortedItemList.indexOf(((CachedItem)argument).snapshot);
                    if (index >= 0) {
                        sortedItemList.items.remove(index);
                    }
                    ((CachedItem)argument).reload();
                    // The new position is found after the removal and the reload, so it is
                    // relative to the shortened list.
                    int index1 = sortedItemList.indexOf((CachedItem)argument);
                    // A negative result is decoded as -(insertion point + 1), the binary-search
                    // convention. Example: -3 becomes insertion index 2.
                    if (index1 < 0) {
                        index1 = -( index1+1);
                    }
                    sortedItemList.items.add(index1, ((CachedItem)argument));
                    // Emits the old and new positions as a pair so observers can animate the move.
                    sortedItemList.changes.onNext(new KeyValueEntry(index, index1));
                }
                break;
            case 9:
                Session session = (Session)target;
                // getClass() on a null target throws NullPointerException here, before the
                // reference is set.
                session.getClass();
                ((AtomicReference)argument).set((Disposable) o);
                session.disposables.add((Disposable) o);
                break;
            case 10:
                TripListPresenter tripListPresenter = (TripListPresenter)target;
                // The trip list is redrawn only when bookingFlag is set and the order was actually
                // present in pastTrips.
                if (((OrderDetailPresenter) o).bookingFlag) {
                    if (tripListPresenter.pastTrips.remove((Order)argument) == true) {
                        tripListPresenter.showTrips();
                    }
                }
                break;
            case 11:
                ((UserInfoPresenter) target).sendCustom(ReferralState.SHOW_REFERRAL_CODE_ERROR, (String) argument);
                break;
            case 12:
                BaseFlow flow = (BaseFlow)target;
                ((ErrorReporter)argument).report(flow);
                break;
            case 13:
                ((ReCaptchaV3Client)target).log
                        .debug("Requested captcha token with action: " + (String) argument);
                break;
            case 14:
                ((LogManager)target).logKeyIndex.recordHashCode((String) argument);
                break;
            case 15:
                TariffSectionList tariffSectionList = (TariffSectionList)target;
                // An empty Optional leaves fixedPriceFares null rather than an empty list.
                tariffSectionList.fixedPriceFares = (List<FareInfo>)((Optional) o).orElse(null);
                FareInfo fareInfo = (FareInfo) argument;
                // The given fare's section is collapsed and then expanded again after the fare
                // list has been replaced.
                tariffSectionList.collapse(fareInfo);
                tariffSectionList.expand(fareInfo);
                break;
            case 16:
                ScreenSession screenSession = (ScreenSession)target;
                PlaceRepository placeRepository = screenSession.repository;
                // Same record pattern as kind 3, but RecordAction mode 4 takes the captured point
                // instead of a place id.
                Disposable placeDisposable = Completable.fromAction(new RecordAction(placeRepository, (Point2) argument, (Address2) o, 4)).subscribe();
                screenSession.disposables.add(placeDisposable);
                break;
            case 17:
                ScreenModule screenModule = (ScreenModule) target;
                String nearbyPlaceId = ((NearbyPlace) argument).placeId;
                PlaceService router = screenModule.router;
                // RecordAction mode 5 with the nearby place's id, written through the screen
                // module's router.
                Disposable routeDisposable = Completable.fromAction(new RecordAction(router, nearbyPlaceId, (Address2) o, 5)).subscribe();
                screenModule.disposables.add(routeDisposable);
                break;
            // Every kind not listed above, including values above 17, treats target as a
            // TripRepository; getClass() throws early on a null target, and the Integer argument
            // is appended directly after the message text.
            default:
                ((TripRepository) target).getClass();
                ((TripRepository)target).logger.warn("Trying to order to saved place when it's no longer available" + ((Integer)argument), (Throwable) o);
        }
    }
}
