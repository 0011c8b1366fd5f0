package app.taxi.tariff;

import app.fare.FareInfo;
import app.messages.ExtendedTariff;
import app.messages.FixedPriceFareDescription;
import app.messages.LegPricingMode;
import app.messages.TariffFare;
import app.messages.TariffPeriodFare;
import app.payment3.Fee;
import app.payment3.FeeType;
import app.message.MessageBuilder;
import app.util4.CollectionUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the flat, ordered list of FareInfo rows shown for one tariff, in which an expanded row's
 * children sit directly after it and childrenCount records how many there are. TaxiOrderPresenter
 * builds one section per tariff, toggles a row's expanded flag and then calls expand or collapse.
 * Fixed-price fares arrive through a subscription the presenter stores here, with the loaded list
 * kept in fixedPriceFares. Each change calls presenter.refreshTariffs so the screen gets the new
 * flattened rows.
 */
public final class TariffSectionList {
    /**
     * Children must stay contiguous after their parent, since collapse removes exactly
     * childrenCount rows from that spot.
     */
    public final ArrayList items;
    /**
     * Null until the first fixed-price load starts; expand reads it to choose between a loader row
     * and an error row.
     */
    public Disposable subscription;
    public final TaxiOrderPresenter presenter;
    public final ExtendedTariff tariff;
    /**
     * Null until loaded fares are stored; while it is null and a subscription exists, expand shows
     * a single loader row.
     */
    public List fixedPriceFares;

    public TariffSectionList(TaxiOrderPresenter taxiOrderPresenter, ExtendedTariff extendedTariff) {
        this.presenter = taxiOrderPresenter;
        ArrayList arrayList = new ArrayList();
        this.items = arrayList;
        this.tariff = extendedTariff;
        // Only top-level rows are built here; nested rows are inserted later by expand.
        arrayList.addAll(buildItems(null));
    }

    public final void collapse(FareInfo fareInfo) {
        ArrayList arrayList = this.items;
        // Example: a row at index 2 with 3 children gives a start of 3 and clears indexes 3 to 5.
        int indexOf = arrayList.indexOf(fareInfo) + 1;
        arrayList.subList(indexOf, fareInfo.childrenCount + indexOf).clear();
        // Reset so that a second collapse of the same row removes nothing.
        fareInfo.childrenCount = 0;
        this.presenter.refreshTariffs();
    }

    // A null period fare builds the tariff's own top-level items; otherwise the period fare's nested items
    public final ArrayList buildItems(TariffPeriodFare tariffPeriodFare) {
        boolean topLevel;
        TariffFare tariffFare;
        int ordinal;
        // The period fare is used as a TariffFare, so nested rows read the same amount fields as
        // top-level ones.
        TariffFare givenFare = tariffPeriodFare;
        ArrayList arrayList = new ArrayList();
        if (tariffPeriodFare == null) {
            topLevel = true;
        } else {
            topLevel = false;
        }
        ExtendedTariff extendedTariff = this.tariff;
        if (topLevel) {
            tariffFare = extendedTariff;
        } else {
            tariffFare = givenFare;
        }
        // The layout is chosen by the section tariff's mode even for nested rows, while the
        // amounts come from tariffFare.
        if (extendedTariff.taximeterMode == LegPricingMode.TIME_HOURLY) {
            // Hourly layout: the type 6 row appears only with a positive minimum amount, the type
            // 2 row always, and the type 1 row only with a positive per-kilometre amount.
            if (tariffFare.minimumAmount > 0) {
                arrayList.add(new FareInfo(6, tariffFare));
            }
            arrayList.add(new FareInfo(2, tariffFare));
            if (tariffFare.perKilometerAmount > 0) {
                arrayList.add(new FareInfo(1, tariffFare));
            }
        } else {
            // Other modes always get the type 6 and type 4 rows, plus the type 5 row when
            // maximumAmount is non-zero.
            arrayList.add(new FareInfo(6, tariffFare));
            if (tariffFare.maximumAmount != 0) {
                arrayList.add(new FareInfo(5, tariffFare));
            }
            arrayList.add(new FareInfo(4, tariffFare));
            // Ordinals 0 and 1 add a type 7 row tagged with the mode, ordinal 2 adds nothing, and
            // any other ordinal is logged as an error.
            ordinal = extendedTariff.taximeterMode.ordinal();
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal != 2) {
                    this.presenter.logger.logError("Unhandled TaximeterMode. mode = " + extendedTariff.taximeterMode);
                }
            } else {
                FareInfo fareInfo = new FareInfo(7, tariffFare);
                fareInfo.taximeterMode = extendedTariff.taximeterMode;
                arrayList.add(fareInfo);
            }
        }
        if (topLevel) {
            Iterator feeIterator = CollectionUtils.orEmpty(extendedTariff.passengerFees).iterator();
            while (feeIterator.hasNext()) {
                Fee fee = (Fee) feeIterator.next();
                // Each passenger fee except cancellation and transactional fees gets its own type
                // 8 row with no fare attached.
                if (!fee.type.equals(FeeType.CANCELLATION) && !fee.type.equals(FeeType.TRANSACTIONAL)) {
                    arrayList.add(new FareInfo(8, null, null, null, fee));
                }
            }
            Iterator it = CollectionUtils.orEmpty(extendedTariff.periodFares).iterator();
            while (it.hasNext()) {
                // One type 11 row per period fare; expanding it calls buildItems with that period
                // fare.
                arrayList.add(new FareInfo(11, tariffFare, (TariffPeriodFare) it.next(), null, null));
            }
            // A single type 10 row that starts the fixed-price fare load when expanded.
            if (extendedTariff.fixedPriceFaresAvailable) {
                arrayList.add(new FareInfo(10, tariffFare));
            }
        } else {
            // Nested lists hold only amount rows, never fee, period or fixed-price rows, and each
            // row is marked nested.
            Iterator nestedIterator = arrayList.iterator();
            while (nestedIterator.hasNext()) {
                ((FareInfo) nestedIterator.next()).nested = true;
            }
        }
        return arrayList;
    }

    /**
     * Does nothing unless the caller has already set expanded; type 11 inserts the period's nested
     * rows, type 10 inserts rows for the fixed-price load state, and any other type inserts none.
     */
    public final void expand(FareInfo fareInfo) {
        List list;
        if (fareInfo.expanded) {
            int type = fareInfo.fareInfoType;
            if (type == 11) {
                list = buildItems(fareInfo.periodFare);
            } else if (type == 10) {
                ArrayList arrayList = new ArrayList();
                list = arrayList;
                Disposable disposable = this.subscription;
                TariffFare tariffFare = fareInfo.tariffFare;
                // With a subscription, loaded fares give one type 3 row each and a still-pending
                // load gives one type 9 row; with no subscription, a single type 12 row is
                // inserted.
                if (disposable != null) {
                    List fares = this.fixedPriceFares;
                    if (fares != null) {
                        Iterator it = fares.iterator();
                        while (it.hasNext()) {
                            FareInfo fareItem = new FareInfo(3, tariffFare, null, (FixedPriceFareDescription) it.next(), null);
                            arrayList.add(fareItem);
                        }
                    } else {
                        FareInfo loaderItem = new FareInfo(9, tariffFare);
                        arrayList.add(loaderItem);
                    }
                } else {
                    FareInfo errorItem = new FareInfo(12, tariffFare);
                    arrayList.add(errorItem);
                }
            } else {
                list = Collections.emptyList();
            }
            int size = list.size();
            ArrayList sectionItems = this.items;
            // Rows go right after the parent, and childrenCount records their number so collapse
            // removes exactly these.
            sectionItems.addAll(sectionItems.indexOf(fareInfo) + 1, list);
            fareInfo.childrenCount = size;
            this.presenter.refreshTariffs();
        }
    }

    @Override
    public final String toString() {
        String tariffText = String.valueOf(this.tariff);
        String itemsText = String.valueOf(this.items);
        String subscriptionText = String.valueOf(this.subscription);
        String faresText = String.valueOf(this.fixedPriceFares);
        // Lists the tariff, rows, subscription and loaded fares for logging.
        StringBuilder builder = MessageBuilder.start("TariffSection{tariff=", tariffText, ", fareInfos=", itemsText, ", fixedPriceFaresSubscription=");
        builder.append(subscriptionText);
        builder.append(", fixedPriceFares=");
        builder.append(faresText);
        builder.append("}");
        return builder.toString();
    }
}
