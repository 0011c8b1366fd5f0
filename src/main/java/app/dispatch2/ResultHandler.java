/*
 * Dispatches one RxJava Consumer callback to one of many small actions, chosen by the integer
 * caseId fixed at construction. The owner object is cast to the type the chosen case expects, and
 * so is the emitted value. A handler built with a mismatched owner, or fed a value of the wrong
 * type, fails with ClassCastException when accept runs. The cases cover error logging, plugin
 * config, UI progress and event signals, pruning region tariffs, updating a route waypoint,
 * recording finished orders and tracking the newest wallet transaction timestamp. The handler
 * keeps no state beyond its two final fields.
 */
package app.dispatch2;

import analytics.EventConsumer;
import analytics.EventSink;

import app.plugins.AnalyticsPlugin;
import app.plugins.OrderTrackingPlugin;
import app.plugins.PushUrlsCleanerPlugin;


import app.feed.SettingsController;

import app.checkout.SendController;
import app.checkout.CompanyPickerController;
import app.checkout.Navigator;
import app.checkout.VerificationCodeHandler;

import app.login.verification.FlowStep;
import app.login.verification.SignupPresenter;
import app.login.verification.SmsCodeOnLoginController;
import app.login.verification.VerificationPresenter;
import app.login.verification.CodeRequester;

import app.trip.MiscHelper;
import app.trip.TripStatusSets;

import app.messages.CompanyServiceInfo;
import app.messages.OrderStatus;
import app.messages.RegionInfoResponse;
import app.messages.Tariff;
import app.messages.UpdateWalletTransactions;
import app.messages.WalletTransactionInfo;

import app.logging.Logger;

import app.booking2.UserInfoPresenter;

import app.events.LoggerHolder;

import app.map.style.RouteMapPresenter;

import app.route.Route;
import app.route.RoutePoint;

import app.checkout2.CheckoutPresenter;
import app.checkout2.SearchHolder;

import app.dispatch5.PaymentRequestState;

import app.profile.SettingsPresenter;

import app.compare.SettingsState;

import app.trips.Order;

import app.payment.Quote;

import app.util4.CollectionUtils;
import app.util4.GeoMath;
import app.util4.KeyValueEntry;

import app.verification.model.CompaniesEvent;
import app.verification.model.PhoneVerificationEvent;
import app.verification.model.SendResultEvent;

import app.payment3.Address2;
import app.payment3.AppFeedbackConfigMessage;
import app.payment3.AuthenticateResultCode;
import app.payment3.AuthenticationPasswordResponse;
import app.payment3.EntityId;
import app.payment3.Location2;
import app.payment3.Waypoint;
import app.payment3.WaypointType;

import app.sync.SyncSubjects;

import app.verification.model.SetCodeEvent;

import presenter.BasePresenter;

import sectionlist.CounterEvent;

import app.contacts.ContactSource;

import executors.ExecutorHolder;

import contact.CodeRequest;

import app.imageedit.ImageEditPresenter;

import app.recorder.RecorderHolder;
import app.recorder.ResultRecorder;

import app.wiring.EnumValueBase;

import app.errors.ErrorMessage;

import app.launch.IntentLauncher;

import app.observers.TransitionType;

import app.region.RegionInfoValidator;

import io.reactivex.rxjava3.core.Notification;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.CompletableSubject;
import io.reactivex.rxjava3.subjects.MaybeSubject;

import java.util.Optional;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

// Consumer whose action is selected by caseId.
public final class ResultHandler implements Consumer {
    /**
     * Values 0 to 28 select an explicit case; any other value falls to the default, which sets a
     * merchant on a Quote owner.
     */
    public final int caseId;
    /**
     * Target of the action; its runtime type must match what the case for caseId casts it to.
     */
    public final Object owner;

    public ResultHandler(Object owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(final Object obj) {
        switch (this.caseId) {
            case 0:
                Throwable th = (Throwable) obj;
                ViewModelProviderHelper viewModelProviderHelper = (ViewModelProviderHelper) this.owner;
                // getClass() is called only for its side effect: it throws NullPointerException if
                // the owner is null, before the store is used.
                viewModelProviderHelper.getClass();
                ((Logger) viewModelProviderHelper.store).logException(new IllegalStateException("Cannot load waypoint data", th));
                return;
            case 1:
                ((Logger) ((ExecutorHolder) this.owner).logger).logError("Error on updating saved places.", (Throwable) obj);
                return;
            case 2:
                ((AnalyticsPlugin) this.owner).applyConfig();
                return;
            case 3:
                ((PushUrlsCleanerPlugin) this.owner).cleanIfEnabled();
                return;
            case 4:
                Navigator stateHolder = (Navigator) this.owner;
                // Guards against finishing twice, so an event that arrives after finish is
                // ignored.
                if (!stateHolder.finished) {
                    stateHolder.finish();
                    return;
                }
                return;
            case 5:
                BasePresenter basePresenter = (SettingsPresenter) this.owner;
                basePresenter.getClass();
                KeyValueEntry keyValueEntry = (KeyValueEntry) obj;
                List list = (List) keyValueEntry.key;
                CounterEvent counterEvent = (CounterEvent) keyValueEntry.value;
                // An empty list is ignored, so the items and counter already shown stay in place
                // instead of being cleared.
                if (!list.isEmpty()) {
                    SettingsController settingsController = (SettingsController) basePresenter.interactor;
                    settingsController.settings.setItems(list);
                    settingsController.settings.setCounter(counterEvent);
                    return;
                }
                return;
            case 6:
                ((Navigator) this.owner).onStateEvent((EnumValueBase) obj);
                return;
            case 7:
                Navigator checkoutFlow = (SendController) this.owner;
                checkoutFlow.getClass();
                // A true result maps to SHOW_SUCCESS and false maps to SHOW_ERROR; a null value
                // would fail on unboxing.
                checkoutFlow.sendEvent(((Boolean) obj).booleanValue() ? SendResultEvent.SHOW_SUCCESS : SendResultEvent.SHOW_ERROR);
                return;
            case 8:
                CompanyPickerController companyPickerController = (CompanyPickerController) this.owner;
                companyPickerController.loginInProgress = true;
                companyPickerController.sendEvent(CompaniesEvent.SHOW_PROGRESS);
                return;
            case 9:
                ((UserInfoPresenter) ((VerificationCodeHandler) this.owner).view).setBusy(true);
                return;
            case 10:
                ((LoggerHolder) this.owner).logger.logThrowable("Error occurred on geocode location.", (Throwable) obj);
                return;
            case 11:
                ((CodeRequest) this.owner).logger.logThrowable("Error on send password request.", (Throwable) obj);
                return;
            case 12:
                BasePresenter basePresenter2 = (SettingsPresenter) this.owner;
                ContactSource contactSource = basePresenter2.components.current();
                ((SettingsState) basePresenter2.interactor).backupChannel.submit(((Boolean) ((Optional) obj).get()).booleanValue() ? contactSource.enabledText() : contactSource.disabledText());
                return;
            case 13:
                ((ImageEditPresenter) this.owner).showDocuments((List) obj);
                return;
            case 14:
                ((ResultRecorder) ((RecorderHolder) this.owner).recorder).signal.emit(null);
                return;
            case 15:
                // The emitted value is not read, so every emission reports CODE_DOES_NOT_MATCH.
                SignupPresenter.showCodeError(((SmsCodeOnLoginController) this.owner).controller, AuthenticateResultCode.CODE_DOES_NOT_MATCH);
                return;
            case 16:
                ((CodeRequester) this.owner).inProgress = true;
                return;
            case 17:
                final VerificationPresenter verificationPresenter = (VerificationPresenter) this.owner;
                final AuthenticationPasswordResponse connectionSet = (AuthenticationPasswordResponse) obj;
                verificationPresenter.getClass();
                int codeLength = connectionSet.codeLength;
                // A zero length is ignored, and an equal length skips the SET_CODE event. Example:
                // a stored length of 4 and a response length of 6 store 6 and send SET_CODE with
                // the current code and 6.
                if (codeLength != 0 && verificationPresenter.codeLength != codeLength) {
                    verificationPresenter.codeLength = codeLength;
                    verificationPresenter.sendEventWithPayload(PhoneVerificationEvent.SET_CODE, new SetCodeEvent(verificationPresenter.currentCode, codeLength));
                }
                // Any validation error is shown in addition to the state handling below, not
                // instead of it.
                ErrorMessage validationError = IntentLauncher.toValidationError(connectionSet);
                if (validationError != null) {
                    verificationPresenter.sendEventWithPayload(PhoneVerificationEvent.SHOW_VERIFICATION_ERROR, validationError);
                }
                // Dispatch is by the raw ordinal of the result enum. Ordinals 1 and 4 reset the
                // state with the retry time and next verification types, 2 throws, 3 logs the
                // whole response, and 9 reports that a call is not available. Every other ordinal
                // does nothing.
                switch (connectionSet.result.ordinal()) {
                    case 1:
                    case 4:
                        verificationPresenter.setState(verificationPresenter.createInitialState(connectionSet.retryAt, connectionSet.nextVerificationTypes));
                        return;
                    case 2:
                        throw new RuntimeException("NotRequired verification code on login by phone");
                    case 3:
                        verificationPresenter.logger.logMessage("InvalidPhoneNumber error have received after requesting verification code by call provider. response = " + String.valueOf(connectionSet));
                        return;
                    case 5:
                        return;
                    case 6:
                        return;
                    case 7:
                        return;
                    case 8:
                        return;
                    case 9:
                        verificationPresenter.sendEvent(PhoneVerificationEvent.NOTIFY_CALL_NOT_AVAILABLE);
                        return;
                    default:
                        return;
                }
            case 18:
                FlowStep flowStep = (FlowStep) this.owner;
                flowStep.getClass();
                TransitionType transitionType = ((UserInfoPresenter) obj).transition;
                // The transition is stored on the host whether or not the step moves forward; only
                // forward movement calls proceed().
                flowStep.host.layoutDirection = transitionType;
                if (((UserInfoPresenter) obj).movingForward) {
                    flowStep.proceed();
                    return;
                }
                return;
            case 19:
                ((MiscHelper) this.owner).address = (Address2) obj;
                return;
            case 20:
                ((RouteMapPresenter) this.owner).rebuildMarkers();
                return;
            case 21:
                ((RegionInfoValidator) this.owner).getClass();
                // Prunes the response in place through the iterators, so the underlying lists must
                // support Iterator.remove. Each tariff missing vehicleType or tariffType is logged
                // and removed, and then a company left with no tariffs is removed. Example: a
                // company with tariffs A (complete) and B (null tariffType) keeps only A; if both
                // lacked a field, the company itself is dropped.
                Iterator it = CollectionUtils.nullToEmpty(((RegionInfoResponse) obj).companyServiceInfos).iterator();
                while (it.hasNext()) {
                    CompanyServiceInfo companyServiceInfo = (CompanyServiceInfo) it.next();
                    Iterator it2 = CollectionUtils.nullToEmpty(companyServiceInfo.tariffs).iterator();
                    while (it2.hasNext()) {
                        Tariff tariff = (Tariff) it2.next();
                        if (tariff.vehicleType == null || tariff.tariffType == null) {
                            RegionInfoValidator.logger.logWarning("Tariff has null vehicleType or tariffType. Remove this tariff from region info. Tariff: " + String.valueOf(tariff));
                            it2.remove();
                        }
                    }
                    if (CollectionUtils.isNullOrEmpty(companyServiceInfo.tariffs)) {
                        it.remove();
                    }
                }
                return;
            case 22:
                ((EventSink) this.owner).sendEvents((List) obj);
                return;
            case 23:
                AppFeedbackConfigMessage appFeedbackConfigMessage = (AppFeedbackConfigMessage) obj;
                SyncSubjects syncSubjects = (SyncSubjects) this.owner;
                syncSubjects.enabledSubject.onNext(appFeedbackConfigMessage.enabled);
                ArrayList arrayList = appFeedbackConfigMessage.topics;
                // RxJava 3 subjects reject null items, so missing topics are published as an empty
                // list.
                if (arrayList == null) {
                    arrayList = new ArrayList();
                }
                syncSubjects.topicsSubject.onNext(arrayList);
                return;
            case 24:
                final RoutePoint routePoint = (RoutePoint) this.owner;
                routePoint.source = null;
                // An empty Optional becomes a null address, which is stored on the waypoint below.
                Address2 address2 = (Address2) ((Optional) obj).orElse(null);
                Waypoint waypoint = routePoint.point;
                WaypointType waypointType = null;
                if (waypoint != null) {
                    waypointType = waypoint.type;
                }
                Location2 location2;
                // Only address points use the geocoded address. With an address, the location
                // comes from GeoMath.withUpdatedBearing. Without one, the waypoint is downgraded
                // to POINT_ON_MAP and uses the point's own payload location. Every other waypoint
                // type also uses the payload.
                if (WaypointType.ADDRESS_POINT.equals(waypointType)) {
                    if (address2 != null) {
                        location2 = GeoMath.withUpdatedBearing(address2, 1000.0f);
                    } else {
                        if (waypoint != null) {
                            waypoint.type = WaypointType.POINT_ON_MAP;
                        }
                        location2 = routePoint.getPayload();
                    }
                } else {
                    location2 = routePoint.getPayload();
                }
                // A missing waypoint is fatal, and this check runs only after the location has
                // already been computed.
                if (waypoint == null) {
                    throw new RuntimeException("Unable updateWaypoint, waypoint is null.");
                }
                GeoMath.pointsEqual(waypoint.location, location2, false);
                waypoint.location = location2;
                waypoint.address = address2;
                final Route route = routePoint.route;
                if (route != null) {
                    ArrayList arrayList2 = (ArrayList) route.points;
                    int size = arrayList2.size();
                    // The loop compares by identity and does not stop at the first match, so a
                    // point present at several indexes notifies listeners once for each of them.
                    for (int index = 0; index < size; index++) {
                        if (route.getPoint(index) == routePoint) {
                            route.notifyListeners(index, routePoint);
                        }
                    }
                }
                // The pending subject is completed once and then cleared, so a later update does
                // not signal the same waiter again.
                MaybeSubject maybeSubject = routePoint.subject;
                if (maybeSubject != null) {
                    maybeSubject.onSuccess(routePoint);
                    routePoint.subject = null;
                    return;
                }
                return;
            case 25:
                OrderTrackingPlugin orderTrackingPlugin = (OrderTrackingPlugin) this.owner;
                Order order = (Order) obj;
                orderTrackingPlugin.getClass();
                OrderStatus orderStatus = order.getStatus();
                // Finished orders are recorded with one consumer. Cancelled orders are recorded
                // with another, unless their status is also in cancelledNoAssignStates. Any other
                // status records nothing. Finished is tested first, so a status in both sets
                // counts as finished.
                if (TripStatusSets.finishedStates.contains(orderStatus)) {
                    orderTrackingPlugin.recordFinished(order, new EventConsumer(8));
                    return;
                } else {
                    if (TripStatusSets.cancelledStates.contains(orderStatus) && !TripStatusSets.cancelledNoAssignStates.contains(orderStatus)) {
                        orderTrackingPlugin.recordFinished(order, new EventConsumer(9));
                        return;
                    }
                    return;
                }
            case 26:
                ((CompletableSubject) this.owner).onError((Throwable) obj);
                return;
            case 27:
                PaymentRequestState paymentRequestState = (PaymentRequestState) this.owner;
                UpdateWalletTransactions updateWalletTransactions = (UpdateWalletTransactions) obj;
                paymentRequestState.getClass();
                // Keeps the highest transaction timestamp seen so far for each wallet id; a null
                // transaction list leaves the map unchanged. A wallet with no entry starts from 0.
                // Example: with 100 stored, new timestamps 90 and 150 store 150, while 90 and 80
                // leave 100.
                if (updateWalletTransactions.transactions != null) {
                    EntityId entityId = updateWalletTransactions.walletId;
                    HashMap hashMap = paymentRequestState.requestCounts;
                    long longValue = ((Long) hashMap.getOrDefault(entityId, 0L)).longValue();
                    Iterator it3 = CollectionUtils.nullToEmpty(updateWalletTransactions.transactions).iterator();
                    while (it3.hasNext()) {
                        WalletTransactionInfo walletTransactionInfo = (WalletTransactionInfo) it3.next();
                        if (walletTransactionInfo.timestamp > longValue) {
                            longValue = walletTransactionInfo.timestamp;
                        }
                    }
                    hashMap.put(entityId, Long.valueOf(longValue));
                    return;
                }
                return;
            case 28:
                ((SearchHolder) ((CheckoutPresenter) this.owner).view).signal.emit(null);
                return;
            // Reached by every caseId not listed above, including negative values.
            default:
                ((Quote) this.owner).merchant = (EntityId) obj;
                return;
        }
    }
}
