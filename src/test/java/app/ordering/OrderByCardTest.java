package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import app.messages.*;
import app.payment.WalletTest;
import app.payment3.*;
import app.payment3.PaymentMethod;


import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.CustomerWalletActivity;
import com.lanviren.taxi.passenger.view.PassengerConfirmOrderActivity;
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.SignedIn;
import testing.StandIn;

/** Ordering from the main page, paid by the passenger's stored card. */
@RunWith(AppTestRunner.class)
public class OrderByCardTest {
    static final EntityId GATEWAY = new EntityId(6L, 6L);

    /**
     * A region whose one tariff takes only cards, at the gateway where the passenger holds an accepted
     * card: the summary's order button checks that a card covers the tariff's gateway and goes on to the
     * confirm page.
     */
    @Test
    public void aCardAtTheTariffsGatewayGoesOnToTheConfirmPage() {
        SignedIn passenger = OrderFromMainPageTest.signedIn();
        PassengerOrderSummaryActivity summary = cardOrder(passenger);

        StandIn.click(summary.findViewById(R.id.pickupMarkerView)); // order
        assertEquals(PassengerConfirmOrderActivity.class.getName(), OrderFromMainPageTest.started().getComponent().getClassName());
    }

    /** The same card order: the order's ETA and its confirmation go out with the card's gateway. */
    @Test
    public void theCardOrdersEtaAndConfirmationCarryTheCardsGateway() throws Exception {
        SignedIn passenger = OrderFromMainPageTest.signedIn();
        PassengerConfirmOrderActivity page = OrderFromMainPageTest.confirmPage(cardOrder(passenger));

        OrderDetails details = ConfirmOrderFromLauncherTest.eta(passenger);
        assertEquals(List.of(GATEWAY), details.paymentGatewayIds);
        PrepareOrderCustomerResponse prepared = ConfirmOrderFromLauncherTest.prepared(passenger);
        OrderFromMainPageTest.order(page);
        ConfirmOrderCustomerRequest request = ConfirmOrderFromLauncherTest.confirmed(passenger, prepared);
        assertEquals(List.of(GATEWAY), request.secondaryCustomerOrderDetails.paymentGatewayIds);
    }

    /** The wallet's default tip, picked before ordering, goes with the card order's ETA and confirmation. */
    @Test
    public void theWalletsDefaultTipGoesWithACardOrder() throws Exception {
        SignedIn passenger = OrderFromMainPageTest.signedIn();
        CustomerWalletActivity wallet = WalletTest.defaultTip(passenger, 2); // 10%
        Toolbar bar = wallet.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) { // the wallet closed by its toolbar's cross
            if (bar.getChildAt(i) instanceof ImageButton) WalletTest.click(bar.getChildAt(i));
        }
        assertTrue(wallet.isFinishing());
        testing.StandIn.closeMenu(passenger.main);
        PassengerConfirmOrderActivity page = OrderFromMainPageTest.confirmPage(cardOrder(passenger));

        OrderDetails details = ConfirmOrderFromLauncherTest.eta(passenger);
        assertEquals(0.1, details.tips, 1e-9);
        PrepareOrderCustomerResponse prepared = ConfirmOrderFromLauncherTest.prepared(passenger);
        OrderFromMainPageTest.order(page);
        assertEquals(0.1, ConfirmOrderFromLauncherTest.confirmed(passenger, prepared).secondaryCustomerOrderDetails.tips, 1e-9);
    }

    /** The passenger's accepted card at GATEWAY, and the order's summary in a region whose one tariff takes only cards there. */
    static PassengerOrderSummaryActivity cardOrder(SignedIn passenger) {
        passenger.app.receive(app.trips.TripFollowTest.cards()); // its gateway is GATEWAY
        RegionInfoResponse region = OrderFromMainPageTest.region();
        CompanyServiceInfo company = (CompanyServiceInfo) region.companyServiceInfos.get(0);
        company.paymentGatewayIds = new ArrayList<>(List.of(GATEWAY));
        ((Tariff) company.tariffs.get(0)).paymentMethodTypes = new ArrayList<>(List.of(PaymentMethod.CREDIT_CARD));
        return OrderFromMainPageTest.summary(passenger, region);
    }
}
