package app.payment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.availability.OrderStreamController;
import app.factory.ReceiverFactory;
import app.messages.*;
import app.payment.select.SelectPaymentMethodPresenter;
import app.payment3.*;
import app.payment3.PaymentMethod;
import app.route.Route;
import app.screen3.PaymentMethodEvent;
import app.screen3.PaymentMethodEventMessage;
import app.screens.ScreenDelegate;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;

import payment.PaymentItem;
import payment.PaymentType;

import testing.AppTestRunner;
import testing.Passenger;

/**
 * Choosing the payment method of the order being composed: the order screen's payment row opens
 * the list of the methods its region's tariffs offer, and picking one becomes the order's.
 */
@RunWith(AppTestRunner.class)
public class SelectPaymentMethodTest {
    /**
     * These three fields are set by open(); pick(), view() and types() need them.
     */
    Passenger app;
    OrderStreamController order;
    SelectPaymentMethodPresenter screen;

    @Test
    public void pickingCashMakesItTheOrdersPaymentMethodAndClosesTheList() {
        // A company with one card gateway id enables the add-card button.
        open(List.of("gateway"), tariff(VehicleType.ECONOMY, PaymentMethod.CASH, PaymentMethod.WALLET));
        assertEquals(Set.of(PaymentType.CASH, PaymentType.WALLET), types());
        assertEquals(Boolean.TRUE, view().addCardButton.enabledProperty.value);

        pick(PaymentMethod.CASH);
        // The first entry of paymentMethods is the one just picked.
        List<?> chosen = ((OrderDetails) order.orderDetails.value).paymentMethods;
        assertEquals(PaymentMethod.CASH, ((PaymentMethod2) chosen.get(0)).paymentMethodType);
        assertTrue(screen.finished);
    }

    @Test
    public void onlyTariffsOfTheOrdersClassAndTimingOfferTheirMethods() {
        Tariff later = tariff(VehicleType.ECONOMY, PaymentMethod.CREDIT_CARD);
        later.asapBooking = false; // a pre-order tariff; this order is for now
        // Only the first two tariffs are economy for now, and both offer cash. The business tariff
        // and the pre-order tariff contribute nothing, so terminal and credit card never show.
        open(List.of(), tariff(VehicleType.ECONOMY, PaymentMethod.CASH, PaymentMethod.PAY_PAL),
                tariff(VehicleType.ECONOMY, PaymentMethod.CASH), tariff(VehicleType.BUSINESS, PaymentMethod.TERMINAL), later);
        // One row per method, and none for a method the list has no row for (PayPal).
        assertEquals(1, view().cardsList.items.size());
        assertEquals(Set.of(PaymentType.CASH), types());
        // An empty gateway list leaves the add-card button disabled.
        assertEquals(Boolean.FALSE, view().addCardButton.enabledProperty.value); // no gateway to add a card at
    }

    @Test
    public void aRegionWithoutTheOrdersClassClosesTheList() {
        // No tariff matches the economy order, so the list is empty and the screen finishes on its
        // own.
        open(List.of(), tariff(VehicleType.BUSINESS, PaymentMethod.CASH));
        assertTrue(screen.finished);
        assertTrue(view().cardsList.items.isEmpty());
    }

    @Test
    public void pickingTheWalletKeepsTheListOpen() {
        open(List.of(), tariff(VehicleType.ECONOMY, PaymentMethod.CASH, PaymentMethod.WALLET));
        pick(PaymentMethod.WALLET);
        // The wallet lands in extraServices, not in the order's paymentMethods. The two lists are
        // compared by their string forms.
        assertEquals(List.of(new PaymentMethod2(PaymentMethod.WALLET)).toString(), order.extraServices.value.toString());
        assertFalse(screen.finished);
    }

    /**
     * Tariffs built here default to PRECISE billing and immediate booking. Their methods are
     * copied into a mutable ArrayList.
     */
    static Tariff tariff(VehicleType type, PaymentMethod... methods) {
        Tariff tariff = new Tariff();
        tariff.vehicleType = type;
        tariff.tariffType = BillingMode.PRECISE;
        tariff.asapBooking = true;
        tariff.paymentMethodTypes = new ArrayList<>(List.of(methods));
        return tariff;
    }

    /** An economy order for now, its pickup in the answered region (its company at those card gateways), and the order screen opening its payment list. */
    void open(List<String> gateways, Tariff... tariffs) {
        app = new Passenger();
        app.session.pendingMsg = new BrandConfig();
        Route route = new Route(app.processor.tripTracker);
        order = new OrderStreamController(route, app.session);
        OrderDetails details = new OrderDetails();
        details.vehicleType = VehicleType.ECONOMY;
        details.tariffType = BillingMode.PRECISE;
        order.start(details);
        order.driversObservable.test();
        Waypoint pickup = new Waypoint(WaypointType.ADDRESS_POINT);
        pickup.location = new Location2(52.5, 13.4, 0L);
        pickup.address = new Address2(new Point2(52.5, 13.4));
        // Adding the pickup is what makes the app send the region request that is asserted below.
        route.add(route.wrapPoint(pickup));

        // The 5 km circle is centred on the pickup, so the pickup lies inside the company's
        // working zone.
        Circle area = new Circle();
        area.latitude = 52.5;
        area.longitude = 13.4;
        area.radius = 5000f;
        WorkingZone zone = new WorkingZone();
        zone.obsoleteCircles = new ArrayList<>(List.of(area));
        CompanyServiceInfo company = new CompanyServiceInfo();
        company.workingZones = new ArrayList<>(List.of(zone));
        company.tariffs = new ArrayList<>(List.of(tariffs));
        company.paymentGatewayIds = new ArrayList<>(gateways); // its tariffs' card gateways, the ones a card is added at
        RegionInfoResponse region = new RegionInfoResponse();
        region.companyServiceInfos = new ArrayList<>(List.of(company));
        // Time-zone requests queued ahead of the region request are answered with Berlin until
        // first() is the RegionInfoRequest. Only then does the region answer go out.
        assertTrue(app.sent() instanceof RegionInfoRequest);
        TimeZoneResponse berlin = new TimeZoneResponse(); // the pickup's time zone, where it is asked first
        berlin.timeZoneId = "Europe/Berlin";
        while (!(app.first() instanceof RegionInfoRequest)) app.answer(berlin);
        app.answer(region);

        // The factory's product is cast to the payment presenter. onStart() starts it, and idle()
        // runs the main-thread work it posts before any row is read.
        screen = (SelectPaymentMethodPresenter) new ReceiverFactory(app.screens, order, 1).get();
        screen.onStart();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void pick(PaymentMethod method) {
        // The action wraps the method in a PaymentMethod2, the same shape a row tap would send.
        screen.onAction(new PaymentMethodEventMessage(PaymentMethodEvent.SELECT_PAYMENT_METHOD, new PaymentMethod2(method)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    PaymentPresenter view() {
        // The rows and the add-card button live on the delegate's interactor, a PaymentPresenter.
        return (PaymentPresenter) ((ScreenDelegate) screen.presenter).interactor;
    }

    /**
     * The rows' types are gathered into a set, so their order does not matter. Only which types
     * appear is compared.
     */
    Set<PaymentType> types() {
        Set<PaymentType> types = new HashSet<>();
        for (Object row : view().cardsList.items) types.add(((PaymentItem) row).type);
        return types;
    }
}
