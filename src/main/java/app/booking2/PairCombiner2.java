/*
 * Implements java.util.function.BiFunction as a family of two-argument functions chosen by an
 * integer kind. Most kinds cast the first argument to a state enum and wrap it with the second
 * into a message object. Kinds 20, 22, 24, 25 and 27 take the first argument without the Enum
 * cast. Kinds 19, 21, 28 and the default instead compare their two arguments and return a Boolean
 * for places, points, payment methods and entity ids. The kind is not range-checked, so the
 * arguments must match the casts of the chosen branch or apply throws ClassCastException.
 */
package app.booking2;

import app.screen3.BookEvent;
import app.screen3.BookEventMessage;
import app.screen3.BookingEvent;
import app.screen3.BookingEventMessage;
import events.MenuEvent;
import events.MenuEventMessage;
import app.screen3.PickupDetailsEvent;
import app.screen3.PickupDetailsEventMessage;
import app.screen3.ProfileEvent;
import app.screen3.ProfileEventMessage;
import app.payment3.EntityId;
import app.payment3.Place;
import app.payment3.Point2;
import app.messages.PaymentMethod2;
import app.presenter.state.AddressEvent;
import app.presenter.state.AddressEventType;
import app.presenter.state.CloseButtonEvent;
import state.CloseButtonUpdate;
import app.presenter.state.CouponState;
import state.CouponStateUpdate;
import app.presenter.state.CouponStatus;
import app.presenter.state.CouponMessage;
import app.presenter.state.FaresAction;
import app.presenter.state.ContactsMessage;
import app.presenter.state.MainScreenState;
import app.presenter.state.MapCardEvent;
import app.presenter.state.OrderCancellationState;
import state.OrderCancellationUpdate;
import app.presenter.state.OrderCreationState;
import state.OrderCreationUpdate;
import app.presenter.state.PickupDestinationState;
import state.PickupState;
import state.PickupUpdate;
import app.presenter.state.PlaceState;
import app.presenter.state.EditPlaceActionWrapper;
import app.presenter.state.PlacesEvent;
import state.PlacesEventType;
import app.presenter.state.PlacesState;
import state.PlacesUpdate;
import app.presenter.state.RequestType;
import state.RequestUpdate;
import app.presenter.state.ServiceEventUpdate;
import app.presenter.state.ServiceEventType;
import app.presenter.state.StopActionEvent;
import app.stopactions.StopActionType;
import app.presenter.state.TipsInfoState;
import state.TipsInfoUpdate;
import tripstate.TripState;
import state.TripUpdate;
import app.presenter.state.WaypointEvent;
import app.state3.TransactionAction;
import app.state3.TransactionEvent;
import app.util4.GeoMath;
import app.sdk.util.TaskConverter;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.Objects;

public final class PairCombiner2 implements BiFunction {
    // Selects which pair type is built or compared.
    public final int type;

    /**
     * Defers to the interface default, which feeds apply's result into the given function.
     */
    public final BiFunction andThen(Function function) {
        int type = this.type;
        return BiFunction.super.andThen(function);
    }

    @Override
    public final Object apply(Object p0, Object p1) {
        // Example: kind 0 with (CouponState.SHOW_COUPONS, list) yields a CouponStateUpdate holding
        // that state and that list.
        switch (this.type) {
            case 0:
                return new CouponStateUpdate((CouponState) ((Enum) p0), p1);
            case 1:
                return new ContactsMessage((Enum) p0, p1);
            case 2:
                return new OrderCreationUpdate((OrderCreationState) ((Enum) p0), p1);
            case 3:
                return new CouponMessage((CouponStatus) ((Enum) p0), p1);
            case 4:
                return new TransactionEvent((TransactionAction) ((Enum) p0), p1);
            case 5:
                return new RequestUpdate((RequestType) ((Enum) p0), p1);
            case 6:
                return new CloseButtonUpdate((CloseButtonEvent) ((Enum) p0), p1);
            case 7:
                return new OrderCancellationUpdate((OrderCancellationState) ((Enum) p0), p1);
            case 8:
                return new app.presenter.state.TipsInfoMessage((TipsInfoState) ((Enum) p0), p1);
            case 9:
                return new EditPlaceActionWrapper((PlaceState) ((Enum) p0), p1);
            case 10:
                return new PlacesUpdate((PlacesState) ((Enum) p0), p1);
            case 11:
                return new FaresAction((MainScreenState) ((Enum) p0), p1);
            case 12:
                return new ServiceEventUpdate((ServiceEventType) ((Enum) p0), p1);
            case 13:
                return new StopActionEvent((StopActionType) ((Enum) p0), p1);
            case 14:
                return new PlacesEvent((PlacesEventType) ((Enum) p0), p1);
            case 15:
                return new AddressEvent((AddressEventType) ((Enum) p0), p1);
            case 16:
                // Kinds 16 and 17 build the same MapCardEvent; WaypointPresenter installs kind 16
                // as its event factory.
                return new MapCardEvent((WaypointEvent) ((Enum) p0), p1);
            case 17:
                return new MapCardEvent((WaypointEvent) ((Enum) p0), p1);
            case 18:
                return new PickupUpdate((PickupState) ((Enum) p0), p1);
            case 19:
                Place first = (Place) p0;
                Place second = (Place) p1;
                int loaded = GeoMath.ZERO;

                // Places are equal only when the points match by latLngEqual and the place ids are
                // equal; null ids compare as equal.
                return GeoMath.latLngEqual(first.point, second.point) && Objects.equals(first.placeId, second.placeId);
            case 20:
                return new BookingEventMessage((BookingEvent) p0, p1);
            case 21:
                // Compares two points with GeoMath.latLngEqual, the same test kind 19 applies to
                // place points.
                return GeoMath.latLngEqual((Point2) p0, (Point2) p1);
            case 22:
                return new ProfileEventMessage((ProfileEvent) p0, p1);
            case 23:
                return new TripUpdate((TripState) ((Enum) p0), p1);
            case 24:
                return new PickupDetailsEventMessage((PickupDetailsEvent) p0, p1);
            case 25:
                return new BookEventMessage((BookEvent) p0, p1);
            case 26:
                // Kind 13 also builds a StopActionEvent, but from a StopActionType; here the first
                // argument is a PickupDestinationState.
                return new StopActionEvent((PickupDestinationState) ((Enum) p0), p1);
            case 27:
                return new MenuEvent((MenuEventMessage) p0, p1);
            case 28:
                // Whether two payment methods match is decided entirely by
                // TaskConverter.isSameAccount.
                return TaskConverter.INSTANCE.isSameAccount((PaymentMethod2) p0, (PaymentMethod2) p1);
            default:
                // Any kind above 28 compares entity ids with Objects.equals, so two nulls are
                // equal and a single null is not.
                return Objects.equals((EntityId) p0, (EntityId) p1);
        }
    }

    /**
     * The kind must match the argument types later passed to apply.
     */
    public PairCombiner2(int type) {
        this.type = type;
    }
}
