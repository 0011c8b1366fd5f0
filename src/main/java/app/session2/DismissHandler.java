/*
 * Runs one callback against target, chosen by mode. Each branch casts target to the type it
 * expects, so a mode paired with the wrong target fails with ClassCastException. Several branches
 * clear a store and then push its now-empty contents to subscribers. Others post a SHOW_PROGRESS
 * action with a FALSE payload to a presenter, or finish a screen. The trip-complete branch also
 * sends a rating through a MessageSender and records analytics.
 */
package app.session2;

import io.reactivex.rxjava3.functions.Action;

import java.util.Collection;
import java.util.HashMap;
import java.util.Set;

import analytics.AnalyticsHolder;
import analytics2.Analytics;
import app.analytics.params.ParamDefaults;
import app.analytics.params.TripDoubleParam;
import app.booking2.CheckoutPresenter;
import app.booking2.CouponActivationPresenter;
import app.booking2.DropoffEditPresenter;
import app.booking2.MenuPresenter;
import app.booking2.OrderDetailPresenter;
import app.booking2.PlacesPresenter;
import app.booking2.ReferralPresenter;
import app.booking2.ShareSettingsPresenter;
import app.booking2.StopsListPresenter;
import app.booking2.TripCompleteScreen;
import app.booking2.WalletTopUpPresenter;
import app.booking2.WaypointPresenter;
import app.booking3.BookingPresenter;
import app.booking3.ChildShowTransaction;
import app.booking3.DocumentEditPresenter;
import app.cache2.KeyedSubjectStore;
import app.cache2.ObservableMap;
import app.cache2.SavedPlacesStore;
import app.cache2.SubjectHolder;
import app.checkout.Navigator;
import app.checkout.flow.PickupTimeValidator;
import app.availability.OrderStreamState;
import app.events2.CallbackHolder;
import app.instrument.AvailabilityChecker;
import app.location4.NotificationRegistrar;
import app.messages.RateRequest;
import app.messaging.queue.EnvelopeSendItem;
import app.messaging.queue.MessageSender;
import app.order.flow.NavigationAction;
import app.order.flow.OrderFlowController;
import app.passenger.creditcard.CreditCardStep;
import app.payment3.EntityId;
import app.presenter.state.CloseButtonEvent;
import app.presenter.state.CouponStatus;
import app.presenter.state.OrderActionMessage;
import app.presenter.state.OrderActionState;
import app.presenter.state.OrderCreationState;
import app.presenter.state.PlacesState;
import app.presenter.state.StopEvent;
import app.presenter.state.StopsState;
import app.provider.LogManager;
import app.remoteconfig.AbTestHolder;
import app.state3.TransactionAction;
import app.util.ConnectionInfo;
import app.verification.model.DocumentEditEvent;
import app.observers.TransitionType;
import dns.url.FallbackUrlHelper;
import ui.stops.StopEditorPresenter;

public final class DismissHandler implements Action {
    public final int mode;
    /**
     * Receiver shared by every branch. Depending on mode it is a connection loop, a store, a
     * presenter, a flow controller or a plain Runnable.
     */
    public final Object target;

    public DismissHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // A missing current connection is skipped. Otherwise its listener is detached
                // before it is closed. The reference in currentConnection itself is left as it is.
                ConnectionInfo info = (ConnectionInfo) ((ConnectionHandler) target).currentConnection.get();
                if (info != null) {
                    info.setListener(null);
                    info.close();
                }
                break;
            }

            case 1: {
                // The permission flag is set before requestUpdates, so the request runs with
                // permission already recorded.
                NotificationRegistrar registrar = (NotificationRegistrar) target;
                registrar.hasPermission = true;
                registrar.requestUpdates();
                break;
            }

            case 2: {
                // Clearing comes first, so the values collection pushed to updates is empty when
                // it is emitted.
                ObservableMap map = (ObservableMap) target;
                map.entries.clear();
                Collection values = map.entries.values();
                map.updates.onNext(values);
                break;
            }

            case 3: {
                FallbackUrlHelper helper = (FallbackUrlHelper) target;
                helper.returnType = null;
                helper.parameterTypes = null;
                break;
            }

            case 4: {
                // Same reset as the ObservableMap branch: clear the items, then publish the
                // emptied values so subscribers drop their copies.
                KeyedSubjectStore store = (KeyedSubjectStore) target;
                store.items.clear();
                Collection values = store.items.values();
                store.changes.onNext(values);
                break;
            }

            case 5: {
                // The place list and both counters go back to zero, and persist then writes out
                // the emptied state.
                SavedPlacesStore store = (SavedPlacesStore) target;
                store.places.clear();
                store.savedCount = 0;
                store.maxId = 0;
                store.persist();
                break;
            }

            case 6: {
                // Each listener key is reported on the errors subject. The HashMap is cleared only
                // after the loop, because removing entries while iterating its key set would throw
                // ConcurrentModificationException.
                SubjectHolder holder = (SubjectHolder) target;
                HashMap listeners = holder.listeners;
                for (EntityId key : (Set<EntityId>) listeners.keySet()) {
                    holder.errors.onNext(key);
                }
                listeners.clear();
                break;
            }

            case 7:
                ((WalletTopUpPresenter) target).finish();
                break;

            case 8: {
                // The getClass calls here serve only as null checks and throw NullPointerException
                // on a null presenter or preferences. The branch logs the event and then stores
                // "true" as a string under the onboarding key.
                MenuPresenter menu = (MenuPresenter) target;
                menu.getClass();
                int param = ParamDefaults.DEFAULT_KIND;
                Analytics.trackBare("Wallet_Onboarding");
                AnalyticsHolder prefs = menu.preferences;
                prefs.getClass();
                String key = String.valueOf(true);
                prefs.preferences.putString("ONBOARDING_WALLET_KEY", key);
                break;
            }

            case 9: {
                // Posts SHOW_PROGRESS with a FALSE payload to the coupon activation presenter. The
                // checkout and referral branches below follow the same pattern with their own
                // action types.
                CouponStatus status = CouponStatus.SHOW_PROGRESS;
                Boolean flag = Boolean.FALSE;
                ((CouponActivationPresenter) target).sendActionWithPayload(status, flag);
                break;
            }

            case 10: {
                TransactionAction action = TransactionAction.SHOW_PROGRESS;
                Boolean flag = Boolean.FALSE;
                ((CheckoutPresenter) target).sendActionWithPayload(action, flag);
                break;
            }

            case 11: {
                CloseButtonEvent event = CloseButtonEvent.SHOW_PROGRESS;
                Boolean flag = Boolean.FALSE;
                ((ReferralPresenter) target).sendActionWithPayload(event, flag);
                break;
            }

            case 12:
                ((ShareSettingsPresenter) target).finish();
                break;

            case 13:
                ((DropoffEditPresenter) target).finish();
                break;

            case 14: {
                // The presenter is held through its Navigator type. It posts a StopEvent that
                // carries the swipe-demo state and a null payload.
                Navigator presenter = (StopsListPresenter) target;
                presenter.getClass();
                StopsState state = StopsState.SHOW_STOPS_SWIPE_DEMO;
                presenter.postAction(new StopEvent(state, null));
                break;
            }

            case 15: {
                // Posts the places swipe-demo state to the places presenter.
                PlacesState state = PlacesState.SHOW_PLACES_SWIPE_DEMO;
                ((PlacesPresenter) target).sendAction(state);
                break;
            }

            case 16: {
                // The rate request is queued only if a MessageSender actor is found. The analytics
                // event and navigation still run without one. For example, a rating of 4 is sent
                // as the int 4 and tracked as 4.0.
                TripCompleteScreen screen = (TripCompleteScreen) target;
                MessageSender sender = (MessageSender) screen.findServiceActor().orElse(null);
                if (sender != null) {
                    EntityId orderId = screen.order.getId();
                    int rating = screen.rating;
                    String comment = screen.comment;
                    RateRequest request = new RateRequest();
                    request.orderId = orderId;
                    request.rating = rating;
                    request.comment = comment;
                    sender.enqueue(new EnvelopeSendItem(request, null, null));
                }
                double ratingValue = screen.rating;
                int paramType = ParamDefaults.DEFAULT_KIND;
                TripDoubleParam param = new TripDoubleParam(1, ratingValue);
                Analytics.trackTimedEvent("TripComplete_Rate", param);
                // The navigation action is set before finish, so the screen has already chosen its
                // next step when it closes.
                screen.navAction = NavigationAction.PICKUP_LOCATION;
                screen.finish();
                break;
            }

            // Pushes false to the waypoint presenter's active subject.
            case 17:
                ((WaypointPresenter) target).isActiveSubject.onNext(false);
                break;

            case 18: {
                // The loading subscription reference is dropped before the action is posted. This
                // marks that no load is pending once progress is set to FALSE.
                OrderDetailPresenter presenter = (OrderDetailPresenter) target;
                presenter.loadingSubscription = null;
                OrderActionState state = OrderActionState.SHOW_PROGRESS;
                Boolean flag = Boolean.FALSE;
                presenter.postAction(new OrderActionMessage(state, flag));
                break;
            }

            // The target is itself the callback and runs directly on the calling thread.
            case 19:
                ((Runnable) target).run();
                break;

            case 20: {
                // The payment session is updated only while a screen is showing. With no current
                // screen it keeps its previous value.
                OrderFlowController flow = (OrderFlowController) target;
                Navigator screen = flow.currentScreen;
                if (screen != null) {
                    flow.paymentSession = screen.getDirection();
                }
                break;
            }

            case 21: {
                ChildShowTransaction transaction = (ChildShowTransaction) target;
                // The child is taken and cleared first. A second run of this branch then sees
                // null, which is not a StopEditorPresenter, and goes straight to the step-back
                // check.
                Object child = transaction.childRouter;
                transaction.childRouter = null;
                // A stop editor that closed with its stops set (not by going back) meets its step,
                // once it has left the host, so the next step's screen opens from the host.
                if (child instanceof ui.stops.StopEditorPresenter && ((ui.stops.StopEditorPresenter) child).navAction == app.order.flow.NavigationAction.NONE) {
                    transaction.router.uiHandler.post(transaction::enable);
                    break;
                }
                // The child closed. Closed without its step being met (not enabled), the flow
                // steps back, as kind 28 does for a card screen.
                app.steps.Step previous = transaction.previousStep();
                // A null previous step, or a transaction already enabled, leaves the flow where it
                // is.
                if (!transaction.enabled && previous != null) {
                    previous.disable();
                }
                break;
            }

            case 22: {
                // The booking presenter is reached through the holder's delegate. Its progress
                // action is posted before the holder refreshes its state.
                CallbackHolder holder = (CallbackHolder) target;
                BookingPresenter presenter = (BookingPresenter) holder.delegate;
                presenter.sendActionWithPayload(OrderCreationState.SHOW_PROGRESS, Boolean.FALSE);
                holder.refreshState();
                break;
            }

            // Emits a null state from the pickup time validator; the order stream branch below
            // does the same for its own state.
            case 23:
                ((PickupTimeValidator) target).emitState(null);
                break;

            case 24:
                ((OrderStreamState) target).emitState(null);
                break;

            case 25: {
                // Save is enabled first. The save action runs only if the checker reports every
                // item available, so with any unavailable item the branch stops after enabling
                // save.
                DocumentEditEvent event = DocumentEditEvent.ENABLE_SAVE;
                Boolean flag = Boolean.TRUE;
                DocumentEditPresenter presenter = (DocumentEditPresenter) target;
                presenter.sendActionWithPayload(event, flag);
                AvailabilityChecker checker = (AvailabilityChecker) presenter.checker;
                boolean available = checker.allItemsAvailable(presenter.items, false);
                if (available) {
                    presenter.saveAction.run();
                }
                break;
            }

            // Clears the stop editor's finishing flag.
            case 26:
                ((StopEditorPresenter) target).finishing = false;
                break;

            case 27: {
                // Turns off console logging on the log manager.
                Boolean disabled = Boolean.FALSE;
                ((LogManager) target).consoleLoggerEnabled = disabled;
                break;
            }

            case 28: {
                TransitionType transition = TransitionType.LEFT_TO_RIGHT;
                CreditCardStep step = (CreditCardStep) target;
                // The transition type is set on the host before the flow steps back to the
                // previous step (as CreditCardStepHandler's error path does).
                step.host.transition = transition;
                step.previousStep().disable();
                break;
            }

            default: {
                // The pending fetch is cleared while holding the holder's monitor, so it cannot
                // change between the check and the write for code that locks the same holder.
                AbTestHolder holder = (AbTestHolder) target;
                synchronized (holder) {
                    if (holder.pendingFetch != null) {
                        holder.pendingFetch = null;
                    }
                }
                break;
            }
        }
    }
}
