/*
 * Runs one of two RxJava request flows, picked by switchingField. In mode 0, set by the
 * four-argument constructor, handle formats an EtaInput time, sends it with its zone through the
 * Session and emits a requesting placeholder before the reply. In mode 1, accepts passes a
 * complete waypoint only when its location moved, and handle stores that location before looking
 * it up through collaborator.
 */
package app.checkout.flow;

import app.tasks.ErrorResumeHandler;

import app.dispatch3.BaseFlow;

import app.media.PaddedFormatter;

import com.google.android.gms.internal.measurement.R1_2;

import app.booking2.SwitchDispatcher;

import app.booking.DispatchConsumer;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.observable.ObservableOnErrorNext;
import io.reactivex.rxjava3.internal.operators.single.SingleDoAfterSuccess;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn;

import java.util.Optional;

import app.eta.StateOperator;

import app.availability.AvailabilityLoader;

import app.taxi.form.FormStateValidator;

import app.location.LocationStateAction;

import app.logging.Logger;


import eta.EtaInput;

import app.trips.Session;

import app.messaging.queue.MessageSender;

import app.payment3.TimestampRequest;
import app.payment3.Location2;

import ui.stops.StopStreamOps;

import app.pickup.PickupWaypoint;

import app.util4.GeoMath;

import java.util.Collections;
import java.util.Date;

public final class TimestampNode extends BaseFlow {
	// 0: timestamp requests, 1: pickup location lookups
	public final int switchingField;
	/**
	 * Holds a Logger in mode 0; in mode 1 handle casts it to R1_2 and calls l on it, so it must
	 * hold one by then.
	 */
	public Object collaborator;
	/**
	 * In mode 0 the Session that sends timestamp requests; in mode 1 the last looked-up Location2,
	 * or null after an incomplete waypoint.
	 */
	public Object current;

	public TimestampNode() {
		super(1);
		this.switchingField = 1;
	}

	@Override
	public boolean accepts(Object value) {
		boolean accepted = true;
		switch (switchingField) {
			case 1:
				PickupWaypoint pickupWaypoint = (PickupWaypoint) value;
				if (pickupWaypoint == null || pickupWaypoint.address == null || pickupWaypoint.address.location == null) {
					accepted = false;
				}
				// Incomplete waypoints skip the comparison and pass with true, reaching handle's
				// clearing branch; complete ones pass only if their location differs from current.
				accepted = accepted ? !GeoMath.pointsEqual(pickupWaypoint.address.location, (Location2) this.current, false) : true;
				break;
			default:
				accepted = super.accepts(value);
				break;
		}
		return accepted;
	}

	@Override
	public final Observable handle(final Object input) {
		switch (this.switchingField) {
			case 0:
				EtaInput etaInput = (EtaInput) input;
				// Any missing field ends the flow with an empty value and a null state.
				if (!(etaInput.timeMillis == null || etaInput.rangeMillis == null || etaInput.zoneId == null)) {
					if (etaInput.timeMillis.longValue() != 0) {
						long timeMillis = etaInput.timeMillis;
						PaddedFormatter formatter = new PaddedFormatter(16);
						Date date = new Date(timeMillis);
						// Builds yyyy-MM-ddTHH:mm:ss.SSS in the default time zone; getYear counts
						// from 1900 and getMonth from 0, hence the additions, and 1234 ms gives
						// fraction 234.
						String timestamp = PaddedFormatter.pad(formatter, date.getYear() + 1900L, 4) + "-" + PaddedFormatter.pad(formatter, date.getMonth() + 1L, 2) + "-" + PaddedFormatter.pad(formatter, date.getDate(), 2) + "T" + PaddedFormatter.pad(formatter, date.getHours(), 2) + ":" + PaddedFormatter.pad(formatter, date.getMinutes(), 2) + ":" + PaddedFormatter.pad(formatter, date.getSeconds(), 2) + "." + PaddedFormatter.pad(formatter, timeMillis % 1000L, 3);
						MessageSender sender = (Session) this.current;
						TimestampRequest request = new TimestampRequest();
						request.date = timestamp;
						request.timeZone = etaInput.zoneId;
						Single single = sender.sendForResult(request);
						// Emitted first through concat, so subscribers see an empty value and the
						// requesting state before any reply.
						Observable requesting = Observable.just(Optional.empty()).doOnComplete(new TimestampStateAction(this, 3));
						SingleMap map = new SingleMap<>(single, new SwitchDispatcher(etaInput, 14));
						// ErrorResumeHandler turns a failed request or mapping into a value, given
						// the formatted timestamp and the original input.
						SingleOnErrorReturn fallback = new SingleOnErrorReturn<>(map, new ErrorResumeHandler(this, timestamp, etaInput, 21), null);
						Observable response = new SingleDoAfterSuccess<>(fallback, new DispatchConsumer(this, 22)).toObservable();
						return Observable.concat(requesting, new ObservableOnErrorNext<>(response, new SwitchDispatcher(this, 15)));
					}
					// A zero time skips the request and emits a one-item list with time 0, the
					// same range and zone, and the OK state.
					return Observable.just(Optional.of(Collections.singletonList(new EtaInput(0L, etaInput.rangeMillis, etaInput.zoneId)))).doOnComplete(new TimestampStateAction(this, 2));
				}
				else
					return Observable.just(Optional.empty()).doOnComplete(new TimestampStateAction(this, 1));
			default:
				PickupWaypoint pickupWaypoint = (PickupWaypoint) input;
				Observable result;
				if (pickupWaypoint != null && pickupWaypoint.address != null && pickupWaypoint.address.location != null) {
					// Stored before the lookup so accepts drops later waypoints at the same spot.
					this.current = pickupWaypoint.address.location;
					Observable resolving = Observable.just(Optional.empty()).doOnComplete(new LocationStateAction(this, 1));
					Single single = ((R1_2) this.collaborator).l((Location2) this.current);
					SingleMap map = new SingleMap<>(single, new StopStreamOps(27));
					Observable resolved = new SingleDoAfterSuccess<>(map, new app.update.DispatchConsumer(this, 1)).toObservable();
					result = Observable.concat(resolving, new ObservableOnErrorNext<>(resolved, new SwitchDispatcher(this, 19)));
				} else {
					this.current = null;
					result = Observable.just(Optional.empty()).doOnComplete(new LocationStateAction(this, 0));
				}
				return result;
		}
	}

	public TimestampNode(final FormStateValidator api, final AvailabilityLoader api2, final Session session, final ErrorReporter errorReporter) {
		super(1);
		this.switchingField = 0;
		this.collaborator = Logger.forClass(TimestampNode.class);
		this.current = session;
		Observable primaryUpdates = api2.observeDestinations();
		final StateOperator primaryOperator = new StateOperator(25);
		// combineLatest emits only once both sources have emitted; destinations and origins are
		// combined separately, each with its own StateOperator, and both go to connect.
		Observable primaryCombined = Observable.combineLatest(api.observeDestinations(), primaryUpdates, primaryOperator);
		Observable secondaryUpdates = api2.observeOrigins();
		final StateOperator secondaryOperator = new StateOperator(19);
		connect(primaryCombined, Observable.combineLatest(api.observeOrigins(), secondaryUpdates, secondaryOperator), errorReporter);
	}
}
