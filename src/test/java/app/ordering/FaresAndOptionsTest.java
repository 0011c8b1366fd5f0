/*
 * Drives the order summary through Robolectric, with the server's answers supplied by the test.
 * The first test appends a second tariff to the helper region, picks it in the sideways class list
 * and taps it again to open its fares screen. It then answers a fixed-price request, whose two
 * descriptions join that list. The second test checks one taxi option on its own screen, closes
 * it, and reads the option back from the next ETA request. Sign-in, the summary and the confirm
 * page come from OrderFromMainPageTest, and the main looper is idled so posted UI work runs before
 * views are read.
 */
package app.ordering;

import static app.ordering.OrderFromMainPageTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.messages.BillingMode;
import app.messages.FixedPriceFareDescription;
import app.messages.FixedPriceFaresRequest;
import app.messages.FixedPriceFaresResponse;
import app.messages.LegPricingMode;
import app.messages.MerchantOption;
import app.messages.OrderDetails;
import app.messages.RegionInfoResponse;
import app.messages.Tariff;
import app.messages.VehicleType;
import app.payment3.EntityId;
import app.payment3.PaymentMethod;

import com.lanviren.taxi.passenger.R;
import com.lanviren.taxi.passenger.view.PassengerFaresActivity;
import com.lanviren.taxi.passenger.view.PassengerOrderSummaryActivity;
import com.lanviren.taxi.passenger.view.PassengerTaxiOptionsActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import testing.AppTestRunner;
import testing.SignedIn;
import testing.StandIn;

/** The summary's service classes: one chosen among two, and its fares; its taxi options. */
@RunWith(AppTestRunner.class)
public class FaresAndOptionsTest {

    @Test
    public void theSecondClassIsChosenAndTappedAgainShowsItsFares() {
        // The helper region carries one cash tariff, Standard; Comfort is appended to the same
        // company, so the class list gets a second row at adapter position 1.
        RegionInfoResponse region = OrderFromMainPageTest.region();
        Tariff comfort = new Tariff();
        comfort.tariffId = new EntityId(1L, 7L);
        comfort.vehicleType = VehicleType.BUSINESS;
        comfort.tariffType = BillingMode.PRECISE;
        comfort.asapBooking = true;
        comfort.name = "Comfort";
        comfort.taximeterMode = LegPricingMode.TIME_AND_MILEAGE;
        comfort.fixedPriceFaresAvailable = true;
        comfort.paymentMethodTypes = new ArrayList<>(List.of(PaymentMethod.CASH));
        region.companyServiceInfos.get(0).tariffs.add(comfort);
        SignedIn passenger = OrderFromMainPageTest.signedIn();
        PassengerOrderSummaryActivity order = OrderFromMainPageTest.summary(passenger, region);
        RecyclerView classes = order.findViewById(R.id.list);
        classes.scrollBy(1000, 0); // the row list runs sideways: the second class
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // sideways scroll must come before it.
        View row = classes.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Comfort", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());

        StandIn.click(row); // Comfort chosen
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.rest(classes.getRootView()); // the rows redrawn, Comfort selected
        // The holder is looked up again because the redraw may have rebound position 1 into a
        // different view than the one clicked first.
        row = classes.findViewHolderForAdapterPosition(1).itemView;
        StandIn.click(row); // and tapped again: its fares
        Intent fares = started();
        assertEquals(PassengerFaresActivity.class.getName(), fares.getComponent().getClassName());
        PassengerFaresActivity page = Robolectric.buildActivity(PassengerFaresActivity.class, fares).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = page.findViewById(R.id.fares_summary_view);
        StandIn.rest(rows.getRootView());
        assertEquals("Comfort", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_pair_left)).getText().toString());
        // The count is taken before fixed prices are asked, so the final check can add the
        // answer's rows: two descriptions give shown + 2.
        int shown = rows.getAdapter().getItemCount();
        rows.scrollToPosition(shown - 1); // scrolled to its end
        StandIn.rest(rows.getRootView());
        StandIn.click(rows.getChildAt(rows.getChildCount() - 1)); // fixed prices: the server is asked for them
        FixedPriceFaresResponse prices = new FixedPriceFaresResponse();
        // nCopies repeats one instance, so both entries are the same object; only their count is
        // checked.
        prices.fixedPriceFareDescriptions = new ArrayList<>(Collections.nCopies(2, new FixedPriceFareDescription()));
        // answer returns the request that was sent, so its tariff and pickup can be checked
        // against what the test set.
        FixedPriceFaresRequest asked = passenger.app.answer(FixedPriceFaresRequest.class, prices);
        assertEquals(comfort.tariffId, asked.tariffId);
        // 13.40 is the longitude signedIn sets as the passenger's last location, which the summary
        // keeps as the pickup.
        assertEquals(13.40, asked.origin.longitude, 1e-6); // for the pickup
        assertEquals(shown + 2, rows.getAdapter().getItemCount()); // shown under their row
    }

    @Test
    public void anOptionPickedOnItsScreenGoesWithTheOrder() {
        SignedIn passenger = OrderFromMainPageTest.signedIn();
        PassengerOrderSummaryActivity order = OrderFromMainPageTest.summary(passenger, OrderFromMainPageTest.region());
        TextView row = order.findViewById(R.id.activity_order_summary_options);
        assertEquals("Options", row.getText().toString()); // the taxi options row, by its word
        StandIn.click(row);
        Intent next = started();
        assertEquals(PassengerTaxiOptionsActivity.class.getName(), next.getComponent().getClassName());
        PassengerTaxiOptionsActivity options = Robolectric.buildActivity(PassengerTaxiOptionsActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = options.findViewById(R.id.id_03f7);
        // Measuring and laying out at a fixed size binds the rows, so getChildAt can return them
        // without a real window.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        assertEquals(MerchantOption.values().length, rows.getAdapter().getItemCount());
        assertFalse(((TextView) rows.getChildAt(1).findViewById(R.id.id_03f3)).getText().toString().isEmpty()); // its name
        StandIn.click(rows.getChildAt(1)); // the second option picked: checked
        shadowOf(Looper.getMainLooper()).idle();
        // A second layout pass after the click rebinds the rows, so the check marks below reflect
        // the pick.
        rows.layout(0, 0, 1000, 4000);
        assertEquals(View.VISIBLE, rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_03f4).getVisibility());
        // Row 0, not picked, keeps its mark INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_03f4).getVisibility());
        StandIn.click(options.findViewById(R.id.id_03f6)); // done: back on the summary
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(options.isFinishing());

        // Opening the confirm page sends the ETA request that eta() answers; row 1 tapped above
        // corresponds to MerchantOption.values()[1] in the request.
        OrderFromMainPageTest.confirmPage(order);
        OrderDetails asked = ConfirmOrderFromLauncherTest.eta(passenger); // the order's ETA is asked with the option
        assertEquals(List.of(MerchantOption.values()[1]), asked.options);
    }
}
