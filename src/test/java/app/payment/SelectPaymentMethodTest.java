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
import app.presenter.state.PaymentTypeInfo;
import app.route.Route;
import app.screen3.PaymentMethodEvent;
import app.screen3.PaymentMethodEventMessage;
import app.screens.ScreenDelegate;

import java.util.*;
import app.rx.DisposableUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.Passenger;

/** Choosing the payment method of the order being composed (the order screen's payment row). */
@RunWith(AppTestRunner.class)
public class SelectPaymentMethodTest {
    Passenger app;
    OrderStreamController order;
    SelectPaymentMethodPresenter screen;

    @Test
    public void pickingCashMakesItTheOrdersPaymentMethod() {
        open(tariff(VehicleType.ECONOMY, true, PaymentMethod.CASH, PaymentMethod.WALLET));
        System.out.println("ROWS " + rows() + " allowed " + screen.allowedPaymentMethods + " fin " + screen.finished);
        screen.onAction(new PaymentMethodEventMessage(PaymentMethodEvent.SELECT_PAYMENT_METHOD, new PaymentMethod2(PaymentMethod.CASH)));
        System.out.println("EXTRA " + order.extraServices.value + " details " + ((OrderDetails) order.orderDetails.value).paymentMethods + " finished " + screen.finished);
    }

    static Tariff tariff(VehicleType type, boolean asap, PaymentMethod... methods) {
        Tariff tariff = new Tariff();
        tariff.vehicleType = type;
        tariff.tariffType = BillingMode.PRECISE;
        tariff.asapBooking = asap;
        tariff.paymentMethodTypes = new ArrayList<>(List.of(methods));
        return tariff;
    }

    void open(Tariff... tariffs) {
        app = new Passenger();
        app.session.pendingMsg = new BrandConfig();
        Route route = new Route(app.processor.tripTracker);
        order = new OrderStreamController(route, app.session);
        OrderDetails details = new OrderDetails();
        details.vehicleType = VehicleType.ECONOMY;
        details.tariffType = BillingMode.PRECISE;
        order.start(details);
        order.driversObservable.test();
        io.reactivex.rxjava3.observers.TestObserver<Object> look = ((io.reactivex.rxjava3.core.Observable<Object>) order.ordersStream.valueStream).test();
        Waypoint pickup = new Waypoint(WaypointType.ADDRESS_POINT);
        pickup.location = new Location2(52.5, 13.4, 0L);
        pickup.address = new Address2(new Point2(52.5, 13.4));
        route.add(route.wrapPoint(pickup));
        assertTrue(app.sent() instanceof RegionInfoRequest);
        Circle area = new Circle();
        area.latitude = 52.5;
        area.longitude = 13.4;
        area.radius = 5000f;
        WorkingZone zone = new WorkingZone();
        zone.obsoleteCircles = new ArrayList<>(List.of(area));
        CompanyServiceInfo company = new CompanyServiceInfo();
        company.workingZones = new ArrayList<>(List.of(zone));
        company.tariffs = new ArrayList<>(List.of(tariffs));
        RegionInfoResponse region = new RegionInfoResponse();
        region.companyServiceInfos = new ArrayList<>(List.of(company));
        app.answer(region);
        io.reactivex.rxjava3.observers.TestObserver<Object> dbg = ((com.google.android.gms.internal.measurement.R1_2) order.ordersStream.collaborator).l(new Location2(52.6, 13.4, 0L)).test();
        app.answer(region);
        System.out.println("DBG " + dbg.values() + " " ); dbg.assertNoErrors();
        System.out.println("LOOK " + look.values() + " first " + app.first());
        System.out.println("DRV " + java.util.Objects.toString(DisposableUtils.latestValue(order.driversObservable)) + " PI " + order.paymentInfo.value + " ST " + order.scheduledTime.value);
        screen = (SelectPaymentMethodPresenter) new ReceiverFactory(app.screens, order, 1).get();
        screen.onStart();
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<?> rows() {
        return ((app.payment.PaymentPresenter) ((ScreenDelegate) screen.presenter).interactor).cardsList.items;
    }
}
