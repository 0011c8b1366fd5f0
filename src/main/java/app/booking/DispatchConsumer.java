/*
 * Bundles many unrelated one-argument callbacks into a single Rx Consumer. The constructor stores
 * a target object and an integer kind, and each accept call switches on kind to cast both the
 * emitted value and the target to the types that branch expects. Most branches do one of three
 * things: write the value into a field of the target, forward it to a presenter as a state
 * dispatch, or log a Throwable through the target's logger. A kind that does not match its target
 * fails with ClassCastException at the first cast. Any kind outside 0 to 28 falls to the default
 * branch, which expects a FormStateValidator.
 */
package app.booking;

import app.availability.AvailabilityLoader;
import app.availability.OrderStreamController;
import app.booking2.CouponPresenter;
import app.booking2.DropoffEditPresenter;
import app.booking2.PreorderScreen;
import app.booking2.ShareSettingsPresenter;
import app.imageedit.ImageEditPresenter;
import app.booking3.ChildShowTransaction;
import app.checkout.BasePresenter;
import app.payment.threeds.ThreeDsPresenter;
import app.checkout.flow.ErrorReporter;
import app.checkout.flow.TimestampNode;
import app.helper.AppServices;
import app.location.EntryRepository;
import app.map.MapGesture;
import app.map.style.PickupLocationPresenter;
import app.maps.marker.AnimatedMarker;
import app.payment.MerchantRef;
import app.payment2.PaymentMethod;
import app.payment2.PaymentOrder;
import app.payment3.Address2;
import app.payment3.Location2;
import app.payment3.NearbyPlacesResponse;
import app.payment3.Waypoint;
import app.presenter.state.ActionRequest;
import app.presenter.state.AppInfoAction;
import app.presenter.state.CouponState;
import app.presenter.state.OptionsState;
import app.presenter.state.OrderPoints;
import app.presenter.state.PlaceState;
import app.presenter.state.PreorderState;
import app.presenter.state.SelectableItem;
import app.presenter.state.ServiceInfoWithText;
import app.presenter.state.StopActionEvent;
import app.presenter.state.PickupDestinationState;
import app.presenter.state.TipsInfo;
import app.presenter.state.TipsInfoState;
import app.route.RoutePoint;
import app.route3.VertexTree;
import app.session2.ConnectionHandler;
import app.session2.ReminderSettings;
import app.support.PermissionRequester;
import app.taxi.order.OrderDraft;
import app.util.LocationMatcher;
import app.util4.KeyValueEntry;
import app.verification.model.DocumentEditEvent;
import app.instrument.TipsRepository;

import account.presenter.InstructionViewModel;


import createorder.CreateOrderFlow;

import eta.EtaInput;

import app.taxi.form.FormStateHolder;
import app.taxi.form.FormStateValidator;

import app.location4.NotificationRegistrar;

import app.threeds.ChildManagerState;

import screen.CloseHandler;

import source.SourceHolder;

import app.util.StringUtils;

import ui.stops.StopPresenterBase;

import android.app.Activity;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.subjects.Subject;

import java.util.Optional;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Instances do not change after construction, so the kind passed in fixes which branch every later
 * emission takes.
 */
public final class DispatchConsumer implements Consumer {

  /**
   * The runtime type must match what the chosen kind casts it to, for example an Object[] for kind
   * 1 or a Subject for kind 14.
   */
  public final Object target;
  public final int kind;

  public DispatchConsumer(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  // kind selects which callback this instance runs on its target
  @Override
  public final void accept(Object obj) {
    int type = kind;
    // Only the default branch assigns this; it stays null when no single candidate can be picked.
    EtaInput selected = null;
    boolean added = false;
    switch (type) {
      case 0:
        ThreeDsPresenter presenter = (ThreeDsPresenter) obj;
        ChildManagerState state = (ChildManagerState) target;
        // The discarded getClass() call throws NullPointerException on a null target before
        // complete is reached; the same pattern recurs in later branches.
        state.getClass();
        state.complete(presenter.threeDsCompleted);
        return;

      // Captures the emitted value in slot 0 of a caller-supplied array; each emission overwrites
      // the previous one.
      case 1:
        ((Object[]) target)[0] = obj;
        return;

      case 2:
        PaymentOrder result = (PaymentOrder) obj;
        InstructionViewModel viewModel = (InstructionViewModel) target;
        PaymentMethod method = PaymentMethod.BY_MPESA;
        // This is a reference comparison against the enum constant. BY_MPESA maps the order
        // through the guide repository and anything else through the instruction repository, and
        // load() runs only after the field is set.
        if (viewModel.resources == method) {
          viewModel.instruction = (OrderDraft) viewModel.guideRepository.toPaymentDetails(result);
        } else {
          viewModel.instruction = (OrderDraft) viewModel.instructionRepository.toPaymentDetails(result);
        }
        viewModel.load();
        return;

      case 3:
        Optional activity = (Optional) obj;
        PermissionRequester requester = (PermissionRequester) target;
        requester.getClass();
        // An empty Optional clears the requester's activity by passing null.
        requester.setActivity((Activity) activity.orElse(null));
        return;

      case 4:
        Throwable e = (Throwable) obj;
        EntryRepository repository = (EntryRepository) target;
        repository.getClass();
        // The report carries the fixed message, with the original throwable attached as its cause.
        repository.logger.report(new RuntimeException("Error on DoH request.", e));
        return;

      case 5:
        NearbyPlacesResponse response = (NearbyPlacesResponse) obj;
        SourceHolder holder = (SourceHolder) target;
        holder.getClass();
        // Overwrites the holder's source, including with null if the response has none.
        holder.source = response.source;
        return;

      case 6:
        ReminderSettings settings = (ReminderSettings) target;
        Throwable error = (Throwable) obj;
        // The emitter is used once: a null Throwable completes it, a non-null one errors it, and
        // clearing it afterwards makes later calls do nothing.
        if (settings.emitter != null) {
          if (error == null) {
            settings.emitter.onComplete();
          } else {
            settings.emitter.onError(error);
          }
          settings.emitter = null;
          return;
        }
        return;

      case 7:
        // The throwable is only logged and is not rethrown.
        Throwable t = (Throwable) obj;
        ((ConnectionHandler) target).logger.error("Exception on handling exception.", t);
        return;

      // Only logs the location client failure; nothing is rethrown or retried.
      case 8:
        Throwable error2 = (Throwable) obj;
        ((NotificationRegistrar) target)
            .log.error("FusedLocationProviderClient connectionPossibleCRx exception.", error2);
        return;

      case 9:
        Collection coupons = (Collection) obj;
        BasePresenter couponPresenter = (CouponPresenter) target;
        couponPresenter.getClass();
        // Wraps the coupons in OrderPoints with its other two parts null.
        couponPresenter.dispatch(
            CouponState.SHOW_COUPONS, new OrderPoints(coupons, null, null));
        return;

      case 10:
        Collection referrals = (Collection) obj;
        // The referral collection is dispatched unchanged.
        AppInfoAction action = AppInfoAction.SHOW_REFERRALS;
        ((ShareSettingsPresenter) target).dispatch(action, referrals);
        return;

      case 11:
        Double tips = (Double) obj;
        ShareSettingsPresenter settingsPresenter = (ShareSettingsPresenter) target;
        settingsPresenter.getClass();
        TipsInfoState tipsInfoState = TipsInfoState.SHOW_TIPS_INFO;
        // Unboxing means a null emission would throw NullPointerException here.
        double doubleValue = tips;
        ((TipsRepository) settingsPresenter.model).getClass();
        List percentages = TipsRepository.tipPercentages;
        // The dispatched TipsInfo carries only the unboxed amount.
        settingsPresenter.dispatch(tipsInfoState, new TipsInfo(doubleValue));
        return;

      case 12:
        Waypoint place = (Waypoint) obj;
        DropoffEditPresenter presenter2 = (DropoffEditPresenter) target;
        // The waypoint is stored first because the ALLOW_SAVE check below reads the address back
        // through presenter2.stop.
        presenter2.stop = place;
        PlaceState state2 = PlaceState.SHOW_PLACE_INFO;

        // Combines the new waypoint's address with the presenter's existing placeAddress and
        // placeName.
        ServiceInfoWithText infoWithText = new ServiceInfoWithText(place.address, presenter2.placeAddress,
            presenter2.placeName);
        presenter2.dispatch(state2, infoWithText);
        PlaceState saveState = PlaceState.ALLOW_SAVE;
        // Saving is allowed exactly when the waypoint has an address; a waypoint with a null
        // address dispatches ALLOW_SAVE with false.
        added = presenter2.stop.address != null;
        presenter2.dispatch(saveState, added);
        return;

      case 13:
        Collection cameras = (Collection) obj;
        AppServices services = (AppServices) target;
        // Keeps the full collection and rebuilds the lookup map from it.
        services.cameraManager = cameras;

        HashMap cache = (HashMap) services.cameraCache;
        // Clearing first drops entries whose owner no longer appears in the new collection.
        cache.clear();
        for (MerchantRef merchantRef : (Collection<MerchantRef>) cameras) {
          // Entries are keyed by owner, so if two refs share an owner the later one in iteration
          // order wins.
          cache.put(merchantRef.owner, merchantRef);
        }
        return;

      // Republishes the Optional unchanged to the subject's subscribers.
      case 14:
        ((Subject) target).onNext((Optional) obj);
        return;

      case 15:
        Boolean flag = (Boolean) obj;
        PreorderScreen preorderScreen = (PreorderScreen) target;
        preorderScreen.getClass();
        // The flag is inverted: true dispatches SHOW_BOOK_NOW with false, and false dispatches it
        // with true.
        boolean bol = !flag;
        preorderScreen.dispatch(PreorderState.SHOW_BOOK_NOW, Boolean.valueOf(bol));
        return;

      case 16:
        Location2 location2 = (Location2) obj;
        PickupLocationPresenter presenter3 = (PickupLocationPresenter) target;
        // Stores the location, which may be null, before the marker moves.
        presenter3.location = location2;
        AnimatedMarker animatedMarker = presenter3.myLocation;
        animatedMarker.updateLocation(location2);
        // A null location hides the marker. The map view is notified only when visibility actually
        // flips and a view is attached.
        boolean hasLocation = location2 != null;
        if (animatedMarker.visible != hasLocation) {
          animatedMarker.visible = hasLocation;
          VertexTree tree = animatedMarker.view;
          if (tree != null) {
            ((MapGesture) tree.root).onFinish(hasLocation);
          }
        }
        // refresh(true) runs on every emission, whether or not visibility changed.
        presenter3.refresh(true);
        return;

      case 17:
        Address2 address2 = (Address2) obj;
        Waypoint waypoint2 = (Waypoint) target;
        // Overwrites the waypoint's address with the emitted one.
        waypoint2.address = address2;
        return;

      case 18:
        List ids = (List) obj;
        CouponPresenter optionsPresenter = (CouponPresenter) target;
        // an option is selected when its key is in the emitted list
        for (SelectableItem item : (ArrayList<SelectableItem>) optionsPresenter.items) {
          // Items whose key is missing from the list become unselected, so the list replaces the
          // selection rather than adding to it.
          item.selected = ids.contains(item.item);
        }
        OptionsState optionsState = OptionsState.SHOW_OPTIONS;
        ArrayList items = (ArrayList) optionsPresenter.items;
        // The same list instance, now updated, is sent with SHOW_OPTIONS.
        ActionRequest request = new ActionRequest(optionsState, items);
        optionsPresenter.request(request);
        return;

      case 19:
        Throwable throwable = (Throwable) obj;
        ChildShowTransaction transaction = (ChildShowTransaction) target;
        // The log line is built from the transaction's description, the fixed text and the
        // throwable's message.
        String msg = StringUtils.format(transaction.describe(),
            ": Error on show child controller. ", throwable.getMessage());
        transaction.log.error(msg);
        return;

      case 20:
        // The entry is not read; any emission marks the time-zone step done.
        KeyValueEntry keyValueEntry = (KeyValueEntry) obj;
        ((AvailabilityLoader) target).emitState("STATE_TIME_ZONE_OK");
        return;

      case 21:
        // Replaces the reporter's whole state set with the emitted one.
        Set states = (Set) obj;
        ((ErrorReporter) target).states = states;
        return;

      case 22:
        // Only the arrival matters; the Optional is not inspected, even when it is empty.
        Optional timestamps = (Optional) obj;
        ((TimestampNode) target).emitState("STATE_TIMESTAMPS_OK");
        return;

      case 23:
        // The disposable is ignored; its arrival only dispatches ENABLE_SAVE with false.
        Disposable disposable = (Disposable) obj;
        DocumentEditEvent editEvent = DocumentEditEvent.ENABLE_SAVE;
        Boolean boolV = Boolean.valueOf(false);
        ((ImageEditPresenter) target).dispatch(editEvent, boolV);
        return;

      case 24:
        Set<String> stateRecords = (Set<String>) obj;
        OrderStreamController streamController = (OrderStreamController) target;
        streamController.getClass();
        // Drivers are searched again only when the set contains the cancel marker; any other set
        // is ignored.
        if (stateRecords.contains("STATE_CREATE_ORDER_CANCELED")) {
          streamController.researchDrivers();
        }
        return;

      case 25:
        // The entry is not read; any emission marks the ETA-with-drivers step done.
        KeyValueEntry entry2 = (KeyValueEntry) obj;
        ((CreateOrderFlow) target).emitState("STATE_ETA_WITH_DRIVERS_OK");
        return;

      case 26:
        KeyValueEntry keyValueEntry2 = (KeyValueEntry) obj;
        StopPresenterBase stopPresenterBase = (StopPresenterBase) target;
        stopPresenterBase.getClass();
        // The entry's value must be a RoutePoint. It is paired with the presenter's current action
        // type and handed to the presenter's action consumer.
        RoutePoint point = (RoutePoint) keyValueEntry2.value;
        PickupDestinationState stopState = stopPresenterBase.getActionType();
        StopActionEvent actionEvent = new StopActionEvent(stopState, point);
        java.util.function.Consumer consumer =
            (java.util.function.Consumer) stopPresenterBase.actionConsumer;
        consumer.accept(actionEvent);
        return;

      case 27:
        Boolean flags = (Boolean) obj;
        CloseHandler closeable = (CloseHandler) target;
        // Closes only on true; a null Boolean would throw NullPointerException on unboxing.
        if (flags) {
          closeable.close();
        }
        return;

      case 28:
        List states2 = (List) obj;
        ((FormStateValidator) target).update(states2);
        return;

      default:
        // An empty Optional leaves the holder untouched. A present list leads to exactly one
        // update, holding one EtaInput or none.
        Optional optional = (Optional) obj;
        FormStateHolder holder2 = (FormStateValidator) target;
        holder2.getClass();
        if (optional.isPresent()) {
          List values = (List) optional.get();
          // Size 1 takes the only element and size 2 picks by matching. Any other size, for
          // example 0 or 3, leaves selected null.
          int size = values.size();
          if (size == 1) {
            selected = (EtaInput) values.get(0);
          } else if (size == 2) {
            // with two candidates, keep the one matching the current value
            Optional value2 = (Optional) holder2.value;
            // Without a current value nothing is matched, and selected stays null.
            if (value2.isPresent()) {
              EtaInput current = (EtaInput) value2.get();
              // Keeps the first candidate that LocationMatcher accepts against the current value,
              // or null if neither candidate matches.
              selected = (EtaInput) values.stream()
                  .filter(new LocationMatcher(current, 9))
                  .findFirst()
                  .orElse(null);
            }
          }
          // ofNullable turns a null selection into Optional.empty(), so the holder is still
          // updated when nothing matched.
          holder2.update(Optional.ofNullable(selected));
        }
    }
  }
}
