/*
 * Drives the order-detail screen. createBinder builds the PassengerScreenState with one mapped
 * presenter per slot, and the constructor fills in the fixed texts. events() merges the screen's
 * user inputs into one stream, and handleAction pushes each incoming state change into those
 * slots. handleAction dispatches on the ordinal of the pair's OrderActionState and casts the
 * pair's value to the type that case expects, so kind and value must match. The largest case turns
 * one OrderDetailState into field texts, fee rows, stop rows and driver details, enabling each
 * slot only when its data exists. The cancellable and refundable flags are kept between calls
 * because the navigator slot depends on both.
 */
package app.passenger.view;

import app.presenter.state.OrderCancellationInfo;
import app.presenter.state.OrderActionState;
import orders.OrderDetailState;
import app.presenter.state.SelectedStopInfo;

import app.screen3.OrderEvent;
import app.screen3.OrderEventMessage;

import app.messages.CarMessage;
import app.messages.Driver;
import app.messages.OrderDetails;
import app.messages.OrderLog;
import app.messages.Tariff;
import app.messages.TripFee;

import com.google.android.gms.internal.measurement.R1_2;

import app.ui.screen.AppState;
import app.ui.screen.BaseViewPresenter;
import app.ui.screen.ScreenPresenterFactory;
import app.ui.screen.SubSimplePresenter;
import app.ui.screen.ViewPresenter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFilter;
import io.reactivex.rxjava3.subjects.PublishSubject;

import app.eta.EtaController;
import app.eta.SubjectPresenter;

import java.util.ArrayList;
import java.util.List;

import routing.WaypointResolver;

import checks.CollectionChecks;

import app.payment3.FeeValue;
import app.payment3.Location2;
import app.payment3.Money;
import app.payment3.Waypoint;

import snapshots.OrderSnapshot;
import app.trip.TripSummary;
import app.items.SwitchFunction;
import app.permissions.PermissionUtil;
import app.checkout.BaseSingleFlow;
import app.checkout.CallbackAdapter;
import app.request.ActionFactory;
import app.request.SimpleRequest;
import app.request.SimpleRequestBuilder;
import tracking.TrackingCallback;
import app.format2.Formatter;
import app.consumers.ConsumerAdapter;
import app.switchmap.MultiTypeHolder;
import app.taxi.tariff.PairFunction;
import app.format.MeasureFormatter;
import app.format.NumberFormatter;
import app.format.UnitLabels;
import app.contacts.ContactSource;
import app.phone.CodeRepository;
import summary.TripSummaryFormatter;
import app.coupons.CouponDetails;
import app.instrument.AddressFormatter;
import addresstext.AddressTextFormatter;
import app.payment.card2.ScreenDataMapper;
import presenter.BaseScreen;
import presenter.ScreenPresenter;
import app.util4.CollectionUtils;
import app.util4.CombinedLabel;
import fees.FeeFormatter;
import labels.LabelSupplier;
import app.wiring.EnumValuePair;
import app.wiring.ServiceDependencies;

public final class OrderDetailPresenter extends DriverStatus implements PassengerView {
  /**
   * Parses the order's phone number for display in the driver-details part of handleAction.
   */
  public final CodeRepository linkResolver;
  /**
   * Last value received through case 3; updateCancelState reads it together with isRefundable, and
   * when both are true the cancel label wins.
   */
  public boolean isCancellable;
  /**
   * Last value received through case 4; the refund label is shown only while isCancellable is
   * false.
   */
  public boolean isRefundable;
  /**
   * Built once around the address formatter passed to the constructor; the stop list in case 5
   * reads that formatter back from it.
   */
  public final R1_2 stopBuilder;
  /**
   * Set only in case 5 to a new wrapper around the OrderDetailState just handled, so after the
   * first detail update it holds the most recent one.
   */
  public ConsumerAdapter detailModel;

  /**
   * The body casts view to PassengerScreenState, so view must already be that type when the
   * superclass constructor returns; the slots touched here are the ones createBinder creates.
   */
  public OrderDetailPresenter(ServiceDependencies state, CodeRepository repository, AddressFormatter formatter) {
    super(state);
    // The action row's view of this screen (DriverStatus): its texts through this presenter's ride
    // session, its times through the session's clock.
    pickupField = this;
    converter = store::toLocalTime;
    linkResolver = repository;
    stopBuilder = new R1_2(20, rideSession, formatter);

    ((PassengerScreenState) view).tripStatus.setItemStyle(new ItemBinder(0));
    ((PassengerScreenState) view).vehicleStatus.setItemStyle(new TripActionsBinder(this));
    ((PassengerScreenState) view).fareField.setEnabled(false);
    ((PassengerScreenState) view).shareAction.setValue(details().getShareText());
    ((PassengerScreenState) view).receiptField.setValue(details().getReceiptText());
    addCallback(new CallbackAdapter(new TripInfoActionConsumer(this, 1), 3));
  }

  @Override
  public final Observable events() {
    // Every source added to holder ends up in the single Observable returned by mergeObservables;
    // button slots go through throttleSubscribe, which pairs each slot with a fixed OrderEvent.
    MultiTypeHolder holder = new MultiTypeHolder(this, new PairFunction(21));
    PassengerScreenState screen = (PassengerScreenState) view;
    // The routeProvider slot, whose icon and text case 1 switches, emits EXIT.
    holder.throttleSubscribe(screen.routeProvider, OrderEvent.EXIT);
    PublishSubject bus = screen.navigator.events;
    TripActionsBinder filter = new TripActionsBinder(this);
    // Navigator events pass only when the TripActionsBinder filter accepts them, then a second
    // TripActionsBinder maps them before they are merged.
    ObservableFilter filtered = new ObservableFilter(bus, filter);
    holder.addSubscription(filtered.map(new TripActionsBinder(this)));
    // cancelAction, which case 5 fills with the order's phone number, emits CALL_TO_COMPANY, and
    // shareAction emits DELETE_ORDER.
    holder.throttleSubscribe(screen.cancelAction, OrderEvent.CALL_TO_COMPANY);
    holder.throttleSubscribe(screen.shareAction, OrderEvent.DELETE_ORDER);
    // Events from the screen's state object are merged as they are, without throttling or mapping.
    holder.addSubscription(screen.state.events);
    return holder.mergeObservables();
  }

  @Override
  public final BaseViewPresenter createBinder() {
    // Each slot gets its own ScreenDataMapper index: 2 through 21 are each used exactly once, with
    // shareAction taking 3 out of sequence at the end.
    PassengerScreenState screen = new PassengerScreenState(this);
    screen.pickupField =
        new SubSimplePresenter(screen, new ScreenDataMapper(2));
    screen.dropoffField =
        new SubSimplePresenter(screen, new ScreenDataMapper(4));
    screen.fareField =
        new SubSimplePresenter(screen, new ScreenDataMapper(5));
    screen.canCancel =
        new SubSimplePresenter(screen, new ScreenDataMapper(6));
    screen.canReport =
        new ViewPresenter(screen, new ScreenDataMapper(7));
    screen.tripStatus =
        new AppState(screen, new ScreenDataMapper(8));
    screen.driverNameField =
        new SubSimplePresenter(screen, new ScreenDataMapper(9));
    screen.driverPhoneField =
        new SubSimplePresenter(screen, new ScreenDataMapper(10));
    screen.vehicleStatus =
        new AppState(screen, new ScreenDataMapper(11));
    screen.etaField =
        new SubSimplePresenter(screen, new ScreenDataMapper(12));
    screen.distanceField =
        new SubSimplePresenter(screen, new ScreenDataMapper(13));
    screen.paymentStatus =
        new ViewPresenter(screen, new ScreenDataMapper(14));
    screen.receiptField =
        new SubSimplePresenter(screen, new ScreenDataMapper(15));
    screen.noteField =
        new SubSimplePresenter(screen, new ScreenDataMapper(16));
    screen.ratingField =
        new SubSimplePresenter(screen, new ScreenDataMapper(17));
    screen.supportField =
        new SubSimplePresenter(screen, new ScreenDataMapper(18));
    screen.tripInfoPresenter =
        new SubSimplePresenter(screen, new ScreenDataMapper(19));
    screen.cancelAction =
        new ScreenPresenterFactory(screen, new ScreenDataMapper(20));
    screen.reportAction =
        new SubSimplePresenter(screen, new ScreenDataMapper(21));
    screen.shareAction =
        new ScreenPresenterFactory(screen, new ScreenDataMapper(3));
    return screen;
  }

  @Override
  public final void handleAction(EnumValuePair pair) {
    // Dispatch is by ordinal, so reordering OrderActionState's constants changes which case runs.
    // Each case casts pair.value to its own type, and a mismatched value throws
    // ClassCastException.
    switch (((OrderActionState) pair.kind).ordinal()) {
      case 0: {
        boolean locationActive = ((Boolean) pair.value).booleanValue();
        BaseScreen screen0 = (BaseScreen) view;
        // When true, the events controller gets a label built from the coupon details; when false,
        // its label is cleared.
        if (locationActive) {
          EtaController eta = screen0.events;
          CouponDetails couponDetails = details();
          eta.setLabel(new LabelSupplier(couponDetails, 3), null);
        } else {
          screen0.events.clearLabel();
        }
        return;
      }
      case 1: {
        ScreenPresenter screen = (ScreenPresenter) view;
        SubjectPresenter routeProvider = screen.routeProvider;
        boolean useCross = ((Boolean) pair.value).booleanValue();
        // The flag is read twice from the same value. True gives the CROSS icon with the profile's
        // cross text, and false gives the ARROW_LEFT icon with its arrow text.
        String iconName = useCross ? "CROSS" : "ARROW_LEFT";
        routeProvider.submit(iconFactory.create(iconName));
        boolean useCross2 = ((Boolean) pair.value).booleanValue();
        String text =
            useCross2
                ? rideSession.getProfile().getCrossText()
                : rideSession.getProfile().getArrowLeftText();
        screen.routeProvider.setText(text);
        return;
      }
      case 2: {
        ViewPresenter shareAction = ((PassengerScreenState) view).shareAction;
        boolean enabled = ((Boolean) pair.value).booleanValue();
        // Only the enabled state of shareAction changes here; its text stays the one set in the
        // constructor.
        shareAction.enabledProperty.set(Boolean.valueOf(enabled));
        return;
      }
      case 3:
        // Cases 3 and 4 each store one flag, copy it into the inherited canCancel or canReport
        // field, and then recompute the navigator slot from both stored flags.
        isCancellable = ((Boolean) pair.value).booleanValue();
        canCancel = isCancellable;
        updateCancelState();
        return;
      case 4:
        isRefundable = ((Boolean) pair.value).booleanValue();
        canReport = isRefundable;
        updateCancelState();
        return;
      case 5: {
        OrderDetailState data = (OrderDetailState) pair.value;
        // A trip counts as active only while inProgress is true and completed is false; the same
        // test is recomputed below as enabled and enabled2.
        boolean active = data.inProgress && !data.completed;
        CouponDetails couponDetails = details();
        PassengerScreenState screen = (PassengerScreenState) view;
        screen.pickupField.setValue(
            active ? couponDetails.getActiveLabel() : couponDetails.getIdleLabel());
        CouponDetails couponDetails2 = details();
        // The drop-off slot is refreshed on every detail update, whether or not the trip is
        // active.
        String addressText = AddressTextFormatter.formatAddress(data.address, couponDetails2);
        screen.dropoffField.setValue(addressText);
        boolean enabled = data.inProgress && !data.completed;
        SubSimplePresenter driverNameField = screen.driverNameField;
        driverNameField.setEnabled(enabled);
        SubSimplePresenter driverPhoneField = screen.driverPhoneField;
        driverPhoneField.setEnabled(enabled);
        Tariff tariff = data.tariff;
        OrderDetails order = data.order;
        // Only an active trip writes the arrival time and tariff line; when the trip is inactive
        // these two slots are disabled but keep their previous values.
        if (enabled) {
          driverNameField.setValue(rideSession.getProvider().timeFormat.format(Long.valueOf(data.arrivalTime)));
          // When tariff is null, order must be non-null because vehicleType is read. The line is
          // hidden only when both tariff and vehicleType are missing.
          boolean visible = (tariff != null) || (order.vehicleType != null);
          driverPhoneField.setEnabled(visible);
          String driverInfo;
          if (visible) {
            R1_2 tariffLabel = CollectionChecks.describeOrderTariff(order, tariff, rideSession.getProfile());
            // The label is the first text, plus the second in parentheses when present. For
            // example, "Comfort" with "4 seats" gives "Comfort (4 seats)", and "Comfort" with null
            // gives "Comfort".
            StringBuilder builder = new StringBuilder((String) tariffLabel.b);
            String tariffDetail = (String) tariffLabel.c;
            if (tariffDetail != null) {
              builder.append(" (");
              builder.append(tariffDetail);
              builder.append(")");
            }
            driverInfo = builder.toString();
          } else {
            driverInfo = null;
          }
          driverPhoneField.setValue(driverInfo);
        }
        boolean enabled2 = data.inProgress && !data.completed;
        boolean reportInProgress = enabled2;
        // canReport is the inverse of the active test, and the report line and fee breakdown below
        // are built only for an inactive trip.
        screen.canReport.setEnabled(!reportInProgress);
        if (!reportInProgress) {
          // Same tariff text as in the active branch, written here into reportAction instead.
          boolean reportVisible = (tariff != null) || (order.vehicleType != null);
          SubSimplePresenter reportAction = screen.reportAction;
          reportAction.setEnabled(reportVisible);
          String reportInfo;
          if (reportVisible) {
            R1_2 driverLabel = CollectionChecks.describeOrderTariff(order, tariff, rideSession.getProfile());
            StringBuilder builder = new StringBuilder((String) driverLabel.b);
            String driverDetail = (String) driverLabel.c;
            if (driverDetail != null) {
              builder.append(" (");
              builder.append(driverDetail);
              builder.append(")");
            }
            reportInfo = builder.toString();
          } else {
            reportInfo = null;
          }
          reportAction.setValue(reportInfo);
          ContactSource profile = rideSession.getProfile();
          CouponDetails feeLabels = details();
          NumberFormatter numberFormatter = rideSession.getSettings();
          MeasureFormatter unitFormatter = rideSession.getSession();
          // Rows are appended in a fixed order: start, waiting, service, booking, discount, each
          // entry of data.fees, then stops. A null amount skips its row.
          List tripFees = new ArrayList();
          Money startFee = data.startFee;
          if (startFee != null) {
            String label = feeLabels.getStartFeeLabel();
            String formatted = unitFormatter.formatWithUnit(startFee);
            tripFees.add(new StringPairItem(label, formatted));
          }
          Money waitingFee = data.waitingFee;
          if (waitingFee != null) {
            String label = feeLabels.getWaitingFeeLabel();
            String formatted2 = unitFormatter.formatWithUnit(waitingFee);
            tripFees.add(new StringPairItem(label, formatted2));
          }
          Money serviceFee = data.serviceFee;
          if (serviceFee != null) {
            // Only the service fee label comes from the profile; the other fee labels come from
            // details().
            String label = profile.getServiceFeeLabel();
            String formatted3 = unitFormatter.formatWithUnit(serviceFee);
            tripFees.add(new StringPairItem(label, formatted3));
          }
          Money bookingFee = data.bookingFee;
          if (bookingFee != null) {
            String label = feeLabels.getBookingFeeLabel();
            String formatted4 = unitFormatter.formatWithUnit(bookingFee);
            tripFees.add(new StringPairItem(label, formatted4));
          }
          Money discountAmount = data.discountAmount;
          if (discountAmount != null) {
            // The value is the formatted percent followed by the formatted amount in parentheses,
            // as "P (A)".
            String textFeeLabel = numberFormatter.formatPercent(data.discountPercent);
            String detailLabel = unitFormatter.formatWithUnit(discountAmount);
            String value = Formatter.join(textFeeLabel, " (", detailLabel, ")");
            String valueLabel = feeLabels.getDiscountLabel();
            tripFees.add(new StringPairItem(valueLabel, value));
          }
          // A null fee list is treated as empty, and a fee without a FeeValue passes 0.0 as its
          // percent.
          for (TripFee tripFee : (List<TripFee>) CollectionUtils.nullToEmpty(data.fees)) {
            String label = FeeFormatter.formatName(tripFee.type, profile);
            Money feeAmount = tripFee.amount;
            String feeName = tripFee.name;
            FeeValue feeValue = tripFee.value;
            String feeText = FeeFormatter.formatValue(feeAmount, feeName,
                feeValue != null ? feeValue.percent : 0.0, unitFormatter, numberFormatter);
            tripFees.add(new StringPairItem(label, feeText));
          }
          // data.stops must be non-null here. Stop rows are added only for two or more stops, so a
          // single stop produces no row.
          List stops = data.stops;
          if (stops.size() > 1) {
            for (SelectedStopInfo stopInfo : (List<SelectedStopInfo>) stops) {
              // The label depends on the stop type's ordinal. Ordinal 0 takes the first-stop label
              // and 1 takes the stop's own text, falling back to the custom-stop label when blank.
              // Ordinal 3 takes the mid-stop label, 5 the final-stop label, and any other ordinal
              // a null label.
              int checkedIndex = stopInfo.type.ordinal();
              String infoLabel;
              if (checkedIndex != 0) {
                if (checkedIndex != 1) {
                  if (checkedIndex != 3) {
                    if (checkedIndex != 5) {
                      infoLabel = null;
                    } else {
                      infoLabel = feeLabels.getFinalStopLabel();
                    }
                  } else {
                    infoLabel = feeLabels.getMidStopLabel();
                  }
                } else {
                  infoLabel = stopInfo.text;
                  if (CollectionUtils.isBlank(infoLabel)) {
                    infoLabel = feeLabels.getCustomStopLabel();
                  }
                }
              } else {
                infoLabel = feeLabels.getFirstStopLabel();
              }
              // The row value is the stop's point formatted with its unit, paired with the label
              // chosen above.
              String infoPoint = unitFormatter.formatWithUnit(stopInfo.point);
              tripFees.add(new StringPairItem(infoLabel, infoPoint));
            }
          }
          // The whole row list is replaced and enabled at once; for an active trip tripStatus is
          // left as it was.
          AppState tripStatus = screen.tripStatus;
          tripStatus.setEnabled(true);
          tripStatus.setItems(tripFees);
        }
        Long duration = data.waitTime;
        boolean visibTime = duration != null;
        SubSimplePresenter etaField = screen.etaField;
        etaField.setEnabled(visibTime);
        // The wait-time slot is shown only when waitTime is present, formatted as a duration.
        etaField.setValue(duration != null ? durationFormatter().formatDuration(duration.longValue()) : null);
        Long distance = data.distance;
        boolean visibDist = distance != null;
        SubSimplePresenter distanceField = screen.distanceField;
        distanceField.setEnabled(visibDist);
        String driverRoute;
        if (distance != null) {
          // The unit system of the order picks the labels and whether yard and mile factors
          // (0.9144 m, 1609.34 m) apply instead of meters and kilometers.
          UnitLabels units = unitLabels(data.unitSystem);
          double meters = distance.longValue();
          boolean imperial = units.imperial;
          double amount;
          boolean belowMinimum;
          String unit;
          // short distances are shown in yards or meters, rounded to steps of 50
          if (meters < (imperial ? 1609.34 : 1000.0)) {
            // Metric example: 730 m gives 730 / 50 = 14.6, rounded to 15, so 750. Imperial
            // example: 30 m is about 32.8 yd, which is above 0 and below 50, so it prints "<50".
            // Exactly 0 is not below the minimum and prints 0.
            double shortDistance = meters / (imperial ? 0.9144 : 1.0);
            amount = 50.0;
            if (0.0 < shortDistance && shortDistance < 50.0) {
              belowMinimum = true;
            } else {
              amount = Math.round(shortDistance / 50.0) * 50L;
              belowMinimum = false;
            }
            unit = units.shortUnit;
          } else {
            // Long distances are rounded to whole units; for example, 2500 m in metric gives
            // round(2.5) = 3 with the long unit.
            amount = Math.round(meters / (imperial ? 1609.34 : 1000.0));
            unit = units.longUnit;
            belowMinimum = false;
          }
          StringBuilder builder = new StringBuilder(16);
          if (belowMinimum) {
            builder.append("<");
          }
          // amount is already whole and is rounded again only to get a long for numberFormat; the
          // space and unit are added only when the unit label is non-null.
          long round = Math.round(amount);
          builder.append(units.numberFormat.format(round));
          if (unit != null) {
            builder.append(' ');
            builder.append(unit);
          }
          driverRoute = builder.toString();
        } else {
          driverRoute = null;
        }
        distanceField.setValue(driverRoute);
        R1_2 stopB = stopBuilder;
        // One row per waypoint: index 0 is PICKUP, the last index is FINAL_DROPOFF and the rest
        // are MIDDLE_DROPOFF. With a single waypoint, index 0 is both first and last and becomes
        // PICKUP.
        int count = order.getWaypointCount();
        List stops2 = new ArrayList(count);
        int remainingIndex = count - 1;
        int index = 0;
        AddressFormatter addressFormatter = (AddressFormatter) stopB.c;
        OrderLog log = data.log;
        while (index < count) {
          StopType stopType;
          if (index == 0) {
            stopType = StopType.PICKUP;
          } else if (index == remainingIndex) {
            stopType = StopType.FINAL_DROPOFF;
          } else {
            stopType = StopType.MIDDLE_DROPOFF;
          }
          // -1 marks no wait. An active trip keeps -1 for every stop. Otherwise pickup takes
          // pickupWait, the final stop takes dropoffWait when present, and middle stops keep -1.
          long waitMillis = -1L;
          if (!data.inProgress || data.completed) {
            int typeIndex = stopType.ordinal();
            if (typeIndex != 0) {
              if (typeIndex != 1) {
                if (typeIndex != 2) {
                  waitMillis = 0L;
                } else {
                  Long dropoffWait = data.dropoffWait;
                  if (dropoffWait != null) {
                    waitMillis = dropoffWait;
                  }
                }
              }
            } else {
              waitMillis = data.pickupWait;
            }
          }
          // The final stop's address comes from WaypointResolver using the order log, not from the
          // order's own waypoint at that index.
          CombinedLabel label = addressFormatter.formatAddress(
              stopType == StopType.FINAL_DROPOFF
                  ? WaypointResolver.resolve(order, log)
                  : order.getWaypoint(index));
          StopItem stop = new StopItem(label, stopType, waitMillis);
          stops2.add(stop);
          index++;
        }
        // With fewer than two waypoints the loop produces no final stop. A resolved last waypoint
        // that has a location is then appended as FINAL_DROPOFF, with the location's time in the
        // wait slot. For example, one waypoint gives PICKUP plus this row, and zero waypoints give
        // only this row.
        Waypoint last = WaypointResolver.resolve(order, log);
        if (last != null && last.location != null
            && order.getWaypointCount() < 2) {
          Location2 location = last.location;
          CombinedLabel formatted = addressFormatter.formatAddress(WaypointResolver.resolve(order, log));
          long timeVal =
              (location != null) ? location.time.longValue() : 0L;
          stops2.add(new StopItem(formatted, StopType.FINAL_DROPOFF, timeVal));
        }
        screen.vehicleStatus.setItems(stops2);
        OrderSnapshot snapshot = data.snapshot;
        // Driver, vehicle and phone slots are updated only when a snapshot exists; otherwise only
        // paymentStatus is disabled and those slots keep their previous values.
        boolean visiblePayment = snapshot != null;
        screen.paymentStatus.setEnabled(visiblePayment);
        if (visiblePayment) {
          Driver driver2 = snapshot.getDriver();
          // emptyToNull turns empty strings into null, so each visibility test below needs only a
          // null check.
          String driverName = CollectionUtils.emptyToNull(driver2 == null ? null : driver2.fullName);
          boolean visibName = driverName != null;
          SubSimplePresenter noteField = screen.noteField;
          noteField.setEnabled(visibName);
          noteField.setValue(driverName);
          Driver driverObj = snapshot.getDriver();
          CarMessage car = driverObj == null ? null : driverObj.car;
          String carType = CollectionUtils.emptyToNull(car == null ? null : car.color);
          Driver driverObj2 = snapshot.getDriver();
          CarMessage car2 = driverObj2 == null ? null : driverObj2.car;
          String carLicense = CollectionUtils.emptyToNull(car2 == null ? null : car2.model);
          // Colour and model are joined with a space, so "red" and "Sedan" give "red Sedan"; the
          // row is shown when either part exists.
          boolean visibLicense = (carType != null) || (carLicense != null);
          SubSimplePresenter licenseField = screen.ratingField;
          licenseField.setEnabled(visibLicense);
          licenseField.setValue(
              ((carType != null) ? carType.concat(" ") : "") + (carLicense != null ? carLicense : ""));
          Driver driverObj3 = snapshot.getDriver();
          CarMessage car3 = driverObj3 == null ? null : driverObj3.car;
          String licensePlate = CollectionUtils.emptyToNull(car3 == null ? null : car3.numberPlate);
          boolean visibPlate = licensePlate != null;
          SubSimplePresenter plateField = screen.supportField;
          plateField.setEnabled(visibPlate);
          plateField.setValue(licensePlate);
          screen.tripInfoPresenter.setValue(data.tripInfo);
          CodeRepository repository = linkResolver;
          String valuePhone = data.phone;
          // The raw number is kept unless it parses and yields an international format.
          MultiTypeHolder holder = repository.parsePhoneNumber(valuePhone);
          if (holder != null) {
            String formatted = holder.formatInternational();
            if (formatted != null) {
              valuePhone = formatted;
            }
          }
          ScreenPresenterFactory cancelPhone = screen.cancelAction;
          // The call slot is enabled only for a non-blank number.
          cancelPhone.setValue(valuePhone);
          cancelPhone.setEnabled(CollectionUtils.isNotBlank(valuePhone));
        }
        detailModel = new ConsumerAdapter(data, 11);
        // The pending action, if any, runs only after every slot above reflects this state.
        pendingAction().ifPresent(new TripInfoActionConsumer(this, 0));
        return;
      }
      case 6: {
        Money amount = (Money) pair.value;
        PassengerScreenState screen = (PassengerScreenState) view;
        // The cancellation-fee row is enabled only for a non-null amount, but formatWithUnit is
        // called in either case.
        boolean enabled3 = amount != null;
        screen.canCancel.setEnabled(enabled3);
        MeasureFormatter defaultHandler = rideSession.getSession();
        String ctx = defaultHandler.formatWithUnit(amount);
        screen.canCancel.setValue(ctx);
        return;
      }
      case 7: {
        TripSummary summary = (TripSummary) pair.value;
        PassengerScreenState viewHolder = (PassengerScreenState) view;
        // The summary is built from a SwitchFunction over this presenter plus the profile and
        // session formatters, and it enables fareField, which has been disabled since
        // construction.
        String tripSummary = TripSummaryFormatter.summarize(summary,
            new SwitchFunction(this, 27), rideSession.getProfile(), rideSession.getSession());
        viewHolder.fareField.setValue(tripSummary);
        viewHolder.fareField.setEnabled(true);
        return;
      }
      case 8: {
        // The request is built from three profile values: the kind, the tracking id for the
        // interceptor and the header value. It is then handed to the screen state's detachView.
        SimpleRequestBuilder requestBuilder = new SimpleRequestBuilder(0);
        ContactSource contactSource = rideSession.getProfile();
        requestBuilder.kind = contactSource.getRequestKind();
        TrackingCallback tracker = new TrackingCallback(13);
        ContactSource contactSourceTracker = rideSession.getProfile();
        requestBuilder.addInterceptor(tracker, contactSourceTracker.getTrackingId());
        ActionFactory headerAction = new ActionFactory(0);
        ContactSource contactSourceHeader =
          rideSession.getProfile();
        requestBuilder.addHeader(headerAction, contactSourceHeader.getHeaderValue());
        SimpleRequest request0 = requestBuilder.build();
        PassengerScreenState pscreen = (PassengerScreenState) view;
        pscreen.state.detachView(request0);
        return;
      }
      case 9: {
        OrderCancellationInfo cancellation = (OrderCancellationInfo) pair.value;
        OrderEvent event = OrderEvent.HANDLE_ORDER_CANCELLATION;
        // The cancellation request carries an OrderEventMessage for HANDLE_ORDER_CANCELLATION and
        // goes to detachView like the request in case 8.
        SimpleRequest request1 = PermissionUtil.buildCancelRequest(
            rideSession, cancellation, new OrderEventMessage(event, null), null);
        PassengerScreenState screen2 = (PassengerScreenState) view;
        screen2.state.detachView(request1);
        return;
      }
      // Any other ordinal is ignored.
      default:
        return;
    }
  }

  /**
   * Cancel takes priority: when both flags are true the cancel label is shown, and when only
   * isRefundable is true the refund label is shown. When neither is true the value becomes null
   * and the navigator is disabled.
   */
  public final void updateCancelState() {
    PassengerScreenState screen = (PassengerScreenState) view;
    String logTag = null;
    if (isCancellable) {
      logTag = details().getCancelLabel();
    } else {
      if (isRefundable) {
        logTag = details().getRefundLabel();
      }
    }
    screen.navigator.setValue(logTag);
    boolean visible = isCancellable || isRefundable;
    screen.navigator.setEnabled(visible);
  }
}
