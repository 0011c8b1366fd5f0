package app.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.factory.ChannelFactory;
import app.list.ItemPosition;
import app.messages.BrandConfig;
import app.messages.ExtendedTariff;
import app.messages.FixedPriceFareDescription;
import app.messages.FixedPriceFaresRequest;
import app.messages.FixedPriceFaresResponse;
import app.messages.LegPricingMode;
import app.payment3.EntityId;
import app.payment3.Point2;
import app.payment3.UnitSystem;
import app.screen3.ItemSelectEvent;
import app.screen3.ItemSelectEventMessage;
import app.fare.FareInfo;
import app.taxi.tariff.TaxiOrderPresenter;
import app.taxi.tariff.TariffSectionList;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppTestRunner;
import testing.Passenger;

/** The fares screen of a taxi option: its rows, and the fixed prices it asks the server for. */
@RunWith(AppTestRunner.class)
public class FaresTest {

    @Test
    public void fixedPricesAreRequestedForThePickupAndShownUnderTheirRow() throws Exception {
        Passenger app = new Passenger();
        app.session.pendingMsg = new BrandConfig(); // as signing in gives it
        ExtendedTariff tariff = new ExtendedTariff();
        tariff.tariffId = new EntityId(1L, 7L);
        tariff.taximeterMode = LegPricingMode.TIME_AND_MILEAGE;
        tariff.fixedPriceFaresAvailable = true;
        Point2 pickup = new Point2(52.52, 13.40);
        TaxiOrderPresenter screen = (TaxiOrderPresenter) new ChannelFactory(app.screens, null,
                Collections.singletonList(tariff), BehaviorSubject.create(), UnitSystem.METRIC, pickup).get();
        TariffSectionList section = (TariffSectionList) screen.sections.get(0);
        // Minimum, per distance, the meter's mode, fixed prices; no maximum row for a zero maximum.
        assertEquals(List.of(6, 4, 7, 10), types(section.items));

        screen.onEvent(new ItemSelectEventMessage(ItemSelectEvent.ITEM_SELECTED, new ItemPosition(0, 3)));
        FixedPriceFaresRequest request = (FixedPriceFaresRequest) app.sent();
        assertEquals(pickup, request.origin);
        assertEquals(tariff.tariffId, request.tariffId);

        FixedPriceFaresResponse reply = new FixedPriceFaresResponse();
        reply.fixedPriceFareDescriptions = new ArrayList<>(Collections.nCopies(2, new FixedPriceFareDescription()));
        app.answer(reply);
        assertEquals(List.of(6, 4, 7, 10, 3, 3), types(section.items));

        // Tapping the row again folds the prices away.
        screen.onEvent(new ItemSelectEventMessage(ItemSelectEvent.ITEM_SELECTED, new ItemPosition(0, 3)));
        assertEquals(List.of(6, 4, 7, 10), types(section.items));
    }

    private static List<Integer> types(List rows) {
        List<Integer> types = new ArrayList<>();
        for (Object row : rows) {
            types.add(((FareInfo) row).fareInfoType);
        }
        return types;
    }
}
